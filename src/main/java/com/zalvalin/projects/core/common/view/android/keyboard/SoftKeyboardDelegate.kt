package com.zalvalin.projects.core.common.view.android.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt

/**
 * The `SoftKeyboardDelegate` is a delegate class to track the soft keyboard visibility
 * of an activity's content view. It also provides a method returning the keyboard height.
 */
open class SoftKeyboardDelegate : DefaultLifecycleObserver {

  /**
   * Drops the activity reference. contentView and the threshold are lazy, so any values they
   * already computed are kept.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    activity = null
  }

  fun getKeyboardHeight(): Int {
    val view = contentView
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    // Height of the area the visible frame leaves uncovered at the bottom, e.g. root height 2000
    // with visible bottom 1200 gives 800.
    return view.rootView.height - rect.bottom
  }

  /**
   * Computed once, on first use: 20% of the content height, e.g. 1800 gives 360. Later size
   * changes don't update it.
   */
  private val keyboardHeightThreshold by lazy {
    (contentView.height * 0.2f).roundToInt()
  }

  private val contentView by lazy { activity!!.findViewById<View>(android.R.id.content) }

  protected fun isKeyboardOpen(): Boolean {
    return getKeyboardHeight() > keyboardHeightThreshold
  }

  /**
   * Returns whether the soft keyboard is visible.
   */
  fun isKeyboardVisible(): Boolean {
    return keyboardVisible
  }

  /**
   * Attaches the given activity and records whether the soft keyboard is currently open.
   */
  fun attachActivity(activity: Activity) {
    this.activity = activity
    // Must follow the assignment above. isKeyboardOpen() reaches contentView, which needs a
    // non-null activity the first time.
    this.keyboardVisible = isKeyboardOpen()
  }

  private var activity: Activity? = null
  private var keyboardVisible: Boolean = false

}
