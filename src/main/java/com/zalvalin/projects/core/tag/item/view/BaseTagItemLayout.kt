package com.zalvalin.projects.core.tag.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util.ThemeUtils
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout

/**
 * A tag chip of a [TagGroupLayout]: a text view styled from [defStyleAttr]. The group's mode gives
 * its start and end padding and the spacing after it.
 */
abstract class BaseTagItemLayout(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Applies [mode]'s padding to the text and its spacing as the end and bottom margins, so
     * chips in a wrapping row stay apart both ways.
     */
    fun setMode(mode: TagGroupLayout.Mode) {
        val padding = mode.getPaddingPixels(resources)
        setPaddingRelative(padding, paddingTop, padding, paddingBottom)
        val spacing = mode.getSpacingPixels(resources)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginEnd = spacing
            it.bottomMargin = spacing
            layoutParams = it
        }
    }

    /** Colours the text with the colour that the theme attribute [colorAttr] holds. */
    fun setTagTextColor(@AttrRes colorAttr: Int) {
        setTextColor(ThemeUtils.resolveAttrValue(context.theme, colorAttr))
    }
}
