package com.zalvalin.projects.core.tag.item.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.comparator.name.TagItemUiModel

/**
 * A custom view which shows a tag's name over a colored background.
 *
 * @constructor Creates an instance of this layout out of a [context] with [attrs].
 * Its default style comes from [ThemeAttrs.tagItemStyle].
 * @param context interface to create this view.
 * @param attrs set of attributes to customize the view.
 */
class TagItemLayout(
        context: Context,
        attrs: AttributeSet? = null,
) : BaseTagItemLayout(
        context,
        attrs,
        defStyleAttr = ThemeAttrs.tagItemStyle
) {

    /**
     * Sets the background color of the tag's item.
     */
    private fun setBackgroundColor(@ColorInt color: Int?) {
        // A drawable is fetched on every call, so passing null leaves the resource's own colors
        // rather than a filter from an earlier bind.
        val bg = ContextCompat.getDrawable(context, ResourceIds.tag_item_background)
        if (bg != null && color != null) {
            // SRC_IN keeps the drawable's shape and alpha but replaces its color with the tag
            // color.
            bg.colorFilter = PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN)
        }
        background = bg
    }

    /**
     * Reset this view, setting gone, no text and no background.
     */
    fun reset() {
        setBackgroundColor(null)
        text = null
        // GONE rather than INVISIBLE, so unused items take no space in the flex row.
        visibility = View.GONE
    }

    /**
     * Binds the info from the given [tagInfo].
     */
    fun bind(tagInfo: TagItemUiModel) {
        setBackgroundColor(tagInfo.color)
        text = tagInfo.name
        visibility = View.VISIBLE
    }
}
