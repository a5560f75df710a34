/*
 * Binds a Badge into a view that holds a badge container and an icon image. bind shows the
 * container, sizes it from the size field and wires the click action. It then draws the icon in
 * one of two ways: as the container's own background, or inside a bordered and filled background.
 * Set size and clickAction before calling bind, since both are read only there.
 */
package com.zalvalin.projects.core.badge

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.ui.util.KeyboardUtils
import androidx.core.view.isVisible
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds

class BadgeView(private val view: View) {

    private val context = view.context
    private val resources = context.resources
    private val theme = context.theme

    private val container = view.findViewById<ViewGroup>(ResourceIdConstants.badge_container)
    private val icon = view.findViewById<ImageView>(ResourceIdConstants.badge_icon)

    /**
     * Pixel width and height that bind applies to the container; while it stays 0, the container
     * gets zero size.
     */
    var size: Int = 0

    var clickAction : (() -> Unit)? = null

    fun bind(badge: Badge) {

        container.setVisibleState(true)
        applySize()

        bindClick()

        val style = badge.background
        when (style) {
            null -> showPlainBadge(badge.icon)
            else -> showStyledBadge(badge.icon, style)
        }
    }

    fun isVisible(): Boolean = container.isVisible
    fun setVisible(visible: Boolean) = container.setVisibleState(visible)

    fun setGravity(gravity: Int) {
        // The cast throws if the container's layout params are not FrameLayout params.
        val lp = container.layoutParams as FrameLayout.LayoutParams
        lp.gravity = gravity
        container.requestLayout()
    }

    private fun applySize() {

        container.layoutParams.apply {
            height = size
            width = size
        }

        container.requestLayout()
    }

    private fun bindClick() {
        view.setOnClickListener { clickAction?.invoke() }
        // setOnClickListener makes the view clickable, so this line turns that off again when no
        // action is set.
        view.isClickable = clickAction != null
    }


    private fun dpToPixels(dp: Float): Int = KeyboardUtils.dpToPx(resources, dp)

    private fun getColor(itemId: Int): Int = ResourcesCompat.getColor(resources, itemId, theme)

    private fun getDrawable(itemId: Int): Drawable = resources.getDrawable(itemId, theme)

    private fun showStyledBadge(drawable: Drawable?, style: Background) {

        icon.setVisibleState(true)
        icon.setImageDrawable(drawable)

        // mutate gives this container its own drawable state, so the stroke and colour below do
        // not change other users of the same resource.
        container.background = getDrawable(ResourceIds.badgeBackground).mutate()

        //interrogate and configure background drawable
        val bg = container.background
        // Any other drawable type is shown as loaded, without the border or fill colour.
        if (bg is GradientDrawable) {
            bg.setStroke(dpToPixels(style.borderWeight), getColor(style.borderColor))
            bg.setColor(getColor(style.backgroundColor))
        }
    }

    private fun showPlainBadge(drawable: Drawable?) {
        // The icon itself becomes the container background, and the image view is hidden.
        container.background = drawable
        icon.setVisibleState(false)
    }
}
