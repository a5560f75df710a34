package com.zalvalin.projects.core.common.picker.view.item

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.picker.result.BasePickerItem

/**
 * One picker row: the title in the display type's text style, the subtitle when there is one, an
 * icon unless the type is TEXT, and a check mark on the selected item.
 */
open class PickerViewHolder<Model : BasePickerItem>(
    itemView: View,
    private val displayType: PickerDisplayType
) : ItemViewHolder<Model>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.picker_item_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.picker_item_subtitle)
    private val iconView: ImageView = itemView.findViewById(R.id.picker_item_icon)
    private val checkmarkView: ImageView = itemView.findViewById(R.id.picker_item_checkmark)

    init {
        titleView.setTextAppearance(displayType.resourceId)
    }

    override fun bind(item: Model) {
        titleView.text = item.title
        subtitleView.text = item.subtitle
        subtitleView.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        iconView.visibility = if (displayType == PickerDisplayType.TEXT) View.GONE else View.VISIBLE
        // An item's colour is a resolved colour (the event types' converter hands getColor's value).
        val tint = item.colorRes ?: ContextCompat.getColor(context, R.color.picker_item_default_tint)
        iconView.imageTintList = ColorStateList.valueOf(tint)
        checkmarkView.visibility = if (item.isSelectedAndEnabled) View.VISIBLE else View.INVISIBLE
        itemView.isEnabled = item.isEnabled
    }
}
