package com.zalvalin.projects.core.time.timer.global.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min
import timerbar.TimerBarOwner

/**
 * Custom snackbar behavior that moves the global timer bar up while a snackbar is shown.
 */
@Keep class TimerBarSnackbarBehavior(context: Context, attributeSet: AttributeSet?) :
  CoordinatorLayout.Behavior<View>(context, attributeSet) {

  private var timerBarOwner: TimerBarOwner? = null

  @SuppressLint("RestrictedApi")
  override fun layoutDependsOn(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ): Boolean {
    // Only snackbars move the bar; every other sibling is ignored.
    return dependency is Snackbar.SnackbarLayout
  }

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ): Boolean {
    var changed = false

    if (!isFragmentHidden) {
      // Always translate up to the height of the snackbar
      val translationY = min(0F, dependency.translationY - dependency.height)
      getTimerBarOwner(parent)?.setBarTranslation(translationY)
      child.translationY = translationY
      changed = true
    }

    // Reports no change while hidden, since nothing was moved.
    return changed
  }

  override fun onDependentViewRemoved(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ) {
    if (!isFragmentHidden) {
      // Animates back to rest and copies each frame's offset to the owner's bar so both move
      // together.
      ViewCompat.animate(child).translationY(0F).setUpdateListener {
        getTimerBarOwner(parent)?.setBarTranslation(it.translationY)
      }.start()
    } else {
      // While hidden, resets at once without animating.
      child.translationY = 0F
      getTimerBarOwner(parent)?.setBarTranslation(0F)
    }
  }

  /**
   * Whether the parent fragment is currently hidden; while it is, the bar is not moved.
   */
  var isFragmentHidden = false

  /**
   * Takes the owner from the layout's context and forgets it again once the layout is detached.
   */
  private fun getTimerBarOwner(parent: CoordinatorLayout): TimerBarOwner? {
    if (timerBarOwner == null) {
      val viewContext = parent.context
      if (viewContext is TimerBarOwner) {
        timerBarOwner = viewContext

        // The owner is only cached when a detach can clear it. Otherwise it is looked up again on
        // the next call.
        if (parent.isAttachedToWindow) {
          parent.addOnAttachStateChangeListener(AttachStateListener(parent, this))
        } else {
          // If we can't subscribe to detach events, just abort
          timerBarOwner = null
        }
      }
    }

    return timerBarOwner
  }

  class AttachStateListener(
    private val target: View,
    private val behavior: TimerBarSnackbarBehavior
  ) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
      // Removes itself so the cached owner is cleared once per attach.
      target.removeOnAttachStateChangeListener(this)
      behavior.timerBarOwner = null
    }
  }
}
