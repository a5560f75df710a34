/*
 * Round icon button that can swap its icon for a looping Lottie loading animation. Styled
 * attributes read in init set the icon, its tint, the oval background color, the animation's color
 * and whether loading is animated. A click calls startLoading, which disables the button, hides
 * the icon container and posts a runnable to the next animation frame to start the animation.
 * stopLoading undoes all of this and drops the pending runnable. Attaching to the window and
 * ceasing to be shown both call stopLoading, and detaching removes the pending runnable.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.ui.util.getTintedDrawable
import app.ui.util.setVisibleState
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.StyleableAttrs
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.util.getColorFromAttr

class RoundButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Default icon tint when the iconColor attribute is absent.
     */
    private val iconColor = context.theme getColorFromAttr ThemeAttrs.iconColor

    private val container: View
    private val icon: ImageView

    private val lottieView: LottieAnimationView

    /**
     * When false, startLoading does nothing and stopLoading skips the animation view.
     */
    private var animationEnabled = true

    private val delayedLoadingRunnable: Runnable

    init {
        View.inflate(context, ResourceIds2.round_button, this)

        container = findViewById(ResourceIdConstants.container)
        icon = findViewById(ResourceIdConstants.icon) as ImageView

        lottieView = findViewById(ResourceIdConstants.lottie) as LottieAnimationView

        // Apply style attributes
        readAttributes(context, attrs)

        // Apply background
        this.isClickable.let { isEnabled ->
            setClickableBackground(isEnabled)
        }

        // Starts the loading animation if it isn't running yet
        delayedLoadingRunnable = Runnable {
            // Skips an animation already running, so repeated posts do not restart it.
            if (animationEnabled && !lottieView.isAnimating) {
                lottieView.playAnimation()
                lottieView setVisibleState true
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Default style attribute and resource are 0, so values come only from the XML attributes
        // and the theme.
        @SuppressLint("CustomViewStyleable")
        val ta = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.RoundButton,
                0, 0
        )

        animationEnabled = ta.getBoolean(
                StyleableAttrs.RoundButton_animationEnabled, animationEnabled
        )

        val tintColor = ta.getColor(
                StyleableAttrs.RoundButton_iconColor, iconColor
        )

        val iconDrawableResId = ta.getResourceId(
                StyleableAttrs.RoundButton_icon, 0
        )

        // -1 is 0xFFFFFFFF, opaque white, when no background color is given.
        val iconBackgroundColor = ta.getColor(
                StyleableAttrs.RoundButton_iconBackgroundColor, -1
        )

        // Set drawables from resources
        val iconDrawable = getTintedDrawable(
                context, tintColor, iconDrawableResId
        )

        this.setIconDrawable(iconDrawable)
        this.setIconBackgroundColor(iconBackgroundColor)

        // The loading animation is drawn in the same color as the icon's round background.
        this.setLottieColorFilter(iconBackgroundColor)

        // Recycled after all reads, since the TypedArray cannot be used afterward.
        ta.recycle()
    }

    private fun setClickableBackground(isEnabled: Boolean) {
        when (isEnabled) {
            // Clickable icons get the clickable background, and non-clickable ones get none.
            true -> icon.setBackgroundResource(ResourceIds.clickable_background)
            false -> icon.background = null
        }
    }

    private fun setLottieColorFilter(@ColorInt color: Int) {
        // "**" matches every layer, so the whole animation takes the color filter.
        val target = KeyPath("**")

        val colorFilter = SimpleColorFilter(color)
        val tickCallback = LottieValueCallback<ColorFilter>(colorFilter)

        lottieView.addValueCallback(target, LottieProperty.COLOR_FILTER, tickCallback)
    }

    fun stopLoading() {
        container setVisibleState true
        this.setEnabled(true)
        // Removing the posted runnable keeps a start that has not run yet from beginning the
        // animation after this stop.
        removeCallbacks(delayedLoadingRunnable)

        // The animation view is hidden and cancelled only while it is playing; otherwise only the
        // container and enabled state are restored.
        if (animationEnabled && lottieView.isAnimating) {
            lottieView setVisibleState false
            lottieView.cancelAnimation()
        }
    }

    /**
     * With animation disabled this does nothing, so a click leaves the button enabled and the icon
     * visible.
     */
    fun startLoading() {
        if (animationEnabled) {
            this.setEnabled(false)

            container setVisibleState false
            postOnAnimation(delayedLoadingRunnable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Every attach starts idle, whatever state the button had before.
        this.stopLoading()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        removeCallbacks(delayedLoadingRunnable)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Loading stops whenever this view or an ancestor leaves it not shown.
        if (container != null && !isShown) {
            stopLoading()
        }
    }

    override fun setClickable(clickable: Boolean) {
        // The background is updated before the flag, matching the choice made in init.
        setClickableBackground(clickable)

        super.setClickable(clickable)
    }

    /**
     * Fills the container with an oval of the given color, replacing any earlier background.
     */
    fun setIconBackgroundColor(color: Int) {
        val background = OvalShape().let {
            ShapeDrawable(it).apply {
                paint.color = color
            }
        }

        container.background = background
    }

    fun setIconDrawable(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setIconResource(resId: Int) {
        icon.setImageResource(resId)
    }

    /**
     * Wraps the caller's listener so each click starts loading first; null removes the click
     * listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener?.let {
            View.OnClickListener { view ->
                this.startLoading()

                it.onClick(view)
            }
        })
    }

}
