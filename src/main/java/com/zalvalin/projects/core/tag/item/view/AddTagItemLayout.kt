package com.zalvalin.projects.core.tag.item.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.ui.util.ViewVisibility
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ThemeAttrs

/**
 * A custom view group which holds the icon and text "Add Tag"
 *
 * @constructor Creates an instance of this layout out of a [context] with [attrs].
 * Its default style comes from [ThemeAttrs.addTagItemStyle].
 */
class AddTagItemLayout(
        context: Context,
        attrs: AttributeSet? = null,
) : BaseTagItemLayout(
        context,
        attrs,
        defStyleAttr = ThemeAttrs.addTagItemStyle
) {

    init {
        // Text color and label are set here, after the default style from addTagItemStyle has been
        // applied by the base constructor.
        setTagTextColor(ThemeAttrs.addTagTextColor)
        setText(StringIds.add_tag)

        val dr = ContextCompat.getDrawable(context, ResourceIds.ic_add_tag)
        // The relative variant puts the icon at the start side, so it moves to the right in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(dr, null, null, null)

        val drawablePadding = resources.getDimension(AppDimens.add_tag_drawable_padding)
        // getDimension returns pixels as a float; toInt truncates it, e.g. 10.5 becomes 10.
        compoundDrawablePadding = drawablePadding.toInt()
    }

    /**
     * Configures whether the view is visible or hidden.
     */
    fun setShown(show: Boolean) {
        ViewVisibility.setVisible(this, show)
    }
}
