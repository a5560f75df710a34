package com.zalvalin.projects.core.tag.group.view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.StyleableAttrs
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.tag.item.view.AddTagItemLayout
import com.zalvalin.projects.core.tag.item.view.TagItemLayout

/**
 * A custom view group which holds tag's text, and that changes its color.
 *
 * @constructor Creates an instance of this layout out of a [context] with [attrs].
 * @param context interface to create this view.
 * @param attrs set of attributes to customize the view.
 *
 * @property addTagClickListener closure listener which notifies clicks on the plus add tag button.
 * @property mode type of layout mode for this view.
 */
class TagGroupLayout(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {

    // Internal
    private var addTagClickListener: (() -> Unit)? = null

    /**
     * Fixed once at construction; tag items and the add tag button created later get it through
     * setMode.
     */
    private val mode: Mode

    init {
        layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        val styledAttr =
                context.theme.obtainStyledAttributes(attrs, StyleableAttrs.TagGroupLayout, 0, 0)
        // readMode recycles the array in its finally block, so styledAttr must not be used after
        // this call.
        mode = readMode(styledAttr)
    }

    /**
     * Adjusts the group to the new [newGroupSize].
     */
    private fun adjustTagItemCount(newGroupSize: Int) {
        // This count leaves out the add tag button, so only tag items are compared with the new
        // size.
        val tagsItemsSize = getTagItemsCount()
        if (newGroupSize > tagsItemsSize) {
            val extraSize = newGroupSize - tagsItemsSize
            // Children are only ever added here, never removed; surplus items stay in the group,
            // hidden by resetTagItems.
            for (i in 0 until extraSize) {
                val tagItemLayout = TagItemLayout(context)
                tagItemLayout.layoutParams = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Inserting at the tag item count places the new item before the add tag button,
                // which hasAddTagItem and getOrCreateAddTagItem expect to be the last child.
                addView(
                        tagItemLayout,
                        getTagItemsCount())
                tagItemLayout.setMode(mode)
            }
        }
    }

    /**
     * Resets all tag items.
     */
    private fun resetTagItems() {
        val tagsItemsSize = getTagItemsCount()
        for (i in 0 until tagsItemsSize) {
            val view = getChildAt(i)
            (view as TagItemLayout).reset()
        }
    }

    /**
     * Returns the "add tag" button, creating a new one if it does not exist in the tag group.
     */
    private fun getOrCreateAddTagItem(): AddTagItemLayout {
        return if (hasAddTagItem()) {
            // The add tag button is always the last child when present.
            val lastElementIndex = childCount - 1
            getChildAt(lastElementIndex) as AddTagItemLayout
        } else {
            val addTagItemLayout = AddTagItemLayout(context)
            addTagItemLayout.layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Appended at the end; tag items are inserted before it, so it stays last.
            addView(addTagItemLayout)
            addTagItemLayout.setMode(mode)
            // The field is read at click time, so a listener set or replaced after the button
            // exists still receives clicks.
            addTagItemLayout.setOnClickListener { addTagClickListener?.invoke() }

            addTagItemLayout
        }
    }

    /**
     * Reads the [mode] value from the styleable attributes array [attrs].
     *
     * @return an enum value with the specified mode configured for this view.
     */
    private fun readMode(attrs: TypedArray): Mode {
        try {
            // An absent attribute falls back to NORMAL; a value matching no Mode makes fromValue
            // throw.
            val mode = attrs.getInteger(StyleableAttrs.TagGroupLayout_mode, Mode.NORMAL.value)
            return Mode.fromValue(mode)
        } finally {
            attrs.recycle()
        }
    }

    /**
     * Returns true if there's a last view which is of type [AddTagItemLayout], otherwise false.
     */
    private fun hasAddTagItem() = childCount > 0 && getChildAt(childCount - 1) is AddTagItemLayout

    /**
     * Returns the number of children which are actually tag items.
     */
    private fun getTagItemsCount() = if (hasAddTagItem()) childCount - 1 else childCount

    /**
     * Sets a list of tags to be rendered.
     */
    fun setTags(tags: List<TagItemUiModel>) {
        // All item layouts are reset first, so items beyond the new list size stay hidden.
        resetTagItems()
        // With 3 existing items and 5 tags, 2 items are added; with 5 items and 2 tags, the last 3
        // stay GONE after the reset.
        adjustTagItemCount(tags.size)
        // adjust all childs to render the tags's data.
        for ((i, element) in tags.iterator()
                .withIndex()) {
            // Tag items occupy indexes 0 until the item count, so index i is the i-th tag.
            val view = getChildAt(i)
            (view as TagItemLayout).bind(element)
        }
    }

    /**
     * Sets the visibility of the add tag button, the button will be created
     * if it has not been added to the group.
     */
    fun setAddTagVisible(show: Boolean) {
        val addTagView = getOrCreateAddTagItem()
        addTagView.setShown(show)
    }

    /**
     * Sets the listener notified on clicks of the add tag button.
     */
    fun setAddTagClickListener(clickListener: (() -> Unit)?) {
        addTagClickListener = clickListener
    }

    /**
     * Represents the layouting mode of the tag group.
     *
     * @property value an int which identifies a value.
     * @property spacingRes dimension resource id which represents the horizontal and vertical spacing between child views.
     * @property paddingRes dimension resource id which represents the text view start and end padding.
     */
    enum class Mode(val value: Int, @DimenRes private val spacingRes: Int, @DimenRes private val paddingRes: Int) {
        NORMAL(0, AppDimens.tag_spacing, AppDimens.tag_padding),

        COMPACT(1, AppDimens.tag_spacing_compact, AppDimens.tag_spacing);

        @Dimension
        fun getPaddingPixels(res: Resources): Int {
            return res.getDimensionPixelOffset(paddingRes)
        }

        @Dimension
        fun getSpacingPixels(res: Resources): Int {
            return res.getDimensionPixelOffset(spacingRes)
        }

        companion object {

            /**
             * @return a mode enum value from [value], otherwise throws exception if it does not exist.
             */
            fun fromValue(value: Int): Mode {
                for (mode in values()) {
                    if (mode.value == value) return mode
                }

                throw IllegalArgumentException(
                        "The 'mode' field must have one of those values defined " +
                                "in 'R.styleable.TagGroupLayout'")
            }
        }
    }
}
