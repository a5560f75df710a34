/*
 * Shows an icon with a numeric badge, where badgeNumber controls both the badge text and which
 * drawable appears. A positive badge shows the clipped drawable, and zero or less shows the
 * default icon. The resource-id properties resolve to drawables, and each drawable setter
 * refreshes the icon. XML attributes supply both resource ids and the badge padding during init.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.addPadding

/**
 * The layout used for displaying an icon with an attached badge.
 */
class IconWithBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    @DrawableRes
    var iconResource: Int = 0
        set(value) {
            field = value
            // Resources.ID_NULL maps to a null drawable, which clears that icon instead of failing
            // on lookup.
            iconDrawable = if (value != Resources.ID_NULL) context.getDrawable(value) else null
        }

    @DrawableRes
    var clippedIconResource: Int = 0
        set(value) {
            field = value
            // Same resolution as iconResource, but for the drawable shown while a badge is
            // present.
            clippedIconDrawable =
                if (value != Resources.ID_NULL) context.getDrawable(value) else null
        }

    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            updateIconDrawable()
        }

    var clippedIconDrawable: Drawable? = null
        set(value) {
            field = value
            updateIconDrawable()
        }

    var badgeNumber = 0
        set(value) {
            field = value
            // Both the badge text and the icon are refreshed, because a change in the number can
            // switch between the clipped and the default drawable.
            updateBadgeText()
            updateIconDrawable()
        }

    private val iconImageView: ImageView
    private val badgeTextView: TextView

    init {
        View.inflate(context, R.layout.icon_with_badge, this)
        iconImageView = findViewById(R.id.icon_image)
        badgeTextView = findViewById(R.id.icon_badge)
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.IconWithBadgeView,
            0,
            0
        )

        // The clippedDrawable attribute is read here and assigned to clippedIconResource below,
        // despite this local's name.
        val iconResource = styledAttributes.getResourceId(
            R.styleable.IconWithBadgeView_clippedDrawable,
            Resources.ID_NULL
        )
        val defaultIconResource = styledAttributes.getResourceId(
            R.styleable.IconWithBadgeView_defaultIcon,
            Resources.ID_NULL
        )
        // Each padding dimension defaults to zero and is truncated to whole pixels by toInt.
        val paddingLeft =
            styledAttributes.getDimension(R.styleable.IconWithBadgeView_paddingLeft, 0F).toInt()
        val paddingBottom =
            styledAttributes.getDimension(R.styleable.IconWithBadgeView_paddingBottom, 0F).toInt()
        val paddingRight =
            styledAttributes.getDimension(R.styleable.IconWithBadgeView_paddingRight, 0F).toInt()
        val paddingTop =
            styledAttributes.getDimension(R.styleable.IconWithBadgeView_paddingTop, 0F).toInt()

        // These assignments go through the setters, which resolve the drawables. badgeNumber is
        // still zero at this point, so the default icon is displayed.
        this.clippedIconResource = iconResource
        this.iconResource = defaultIconResource
        badgeTextView.addPadding(paddingLeft, paddingBottom, paddingRight, paddingTop)
    }

    private fun updateBadgeText() {
        // For example, 0 or -3 gives an empty, hidden badge, 42 gives "42", and 150 gives the
        // icon_badge_100_and_more string.
        val badgeValue: String = when {
            badgeNumber <= 0 -> ""
            badgeNumber <= 99 -> badgeNumber.toString()
            else -> context.getString(
                R.string.icon_badge_100_and_more
            )
        }

        badgeTextView.text = badgeValue
        badgeTextView.setVisibleState(hasBadge())
    }

    /**
     * Used by both the badge text visibility and the drawable choice, so they always agree on
     * whether a badge exists.
     */
    private fun hasBadge() = badgeNumber > 0

    private fun updateIconDrawable() {
        iconImageView.setImageDrawable(if (hasBadge()) clippedIconDrawable else iconDrawable)
    }
}
