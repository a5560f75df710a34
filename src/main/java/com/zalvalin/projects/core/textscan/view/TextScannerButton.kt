/*
 * An image button that fades its parent container in and out instead of itself. show and hide set
 * an observed flag, and only a change of that flag starts an animation; disabling the button hides
 * it, and a disabled button is never faded in.
 */
package com.zalvalin.projects.core.textscan.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.animation.HideViewOnAnimationEnd
import kotlin.properties.Delegates

class TextScannerButton @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleRes: Int = 0)
    : AppCompatImageButton(context, attrs, defStyleRes) {

    init {
        contentDescription = context.getString(R.string.text_scanner_button_content_description)
    }

    /**
     * Starts false, so the first hide() does nothing and the first show() animates.
     */
    private var containerVisible: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            animateContainerVisibility(newValue)
        }
    }

    fun hide() {
        containerVisible = false
    }

    fun show() {
        containerVisible = true
    }

    override fun onDetachedFromWindow() {
        // Stops any running fade on the parent so it does not continue after the button leaves the
        // window.
        containerView.clearAnimation()
        super.onDetachedFromWindow()
    }

    override fun setEnabled(enabled: Boolean) {
        if (!enabled) {
            hide()
        }
        super.setEnabled(enabled)
    }

    private fun animateContainerVisibility(show: Boolean) {
        // A disabled button never becomes visible
        if (show && !isEnabled) {
            return
        }

        containerView.clearAnimation()
        val animation = if (show) {
            // Made visible first so the fade-in can be seen.
            containerView.setVisibleState(true)
            showAnimation
        } else {
            createHideAnimation(containerView)
        }

        containerView.startAnimation(animation)
    }

    private fun createHideAnimation(containerView: ViewGroup): Animation {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_short)
        animation.setAnimationListener(HideViewOnAnimationEnd(containerView))
        return animation
    }

    /**
     * Throws if the button has no parent or the parent is not a ViewGroup.
     */
    private val containerView: ViewGroup
        get() = parent as ViewGroup

    /**
     * Loads a new Animation on each read.
     */
    private val showAnimation: Animation
        get() = AnimationUtils.loadAnimation(context, R.anim.fade_in_short)

}
