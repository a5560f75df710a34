package com.zalvalin.projects.core.common.picker.view.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.UnfilteredAdapter
import com.zalvalin.projects.core.people.ui.ResourceLabel

/**
 * Picker row of an alternative selection (a [ResourceLabel] such as "all owners" or "clear"): its
 * title, its plural label and, when [showIcon] is set, the icon its resolver gives. A tap goes to
 * the listener.
 */
class PickerAlternativeDelegate<Model : ResourceLabel>(
    private val showIcon: Boolean,
    listener: SwipeableItemAdapter.OnItemEventListener<Model>
) : UnfilteredAdapter<Model, PickerAlternativeDelegate.ViewHolder<Model>>(listener) {

    override fun getLayoutRes(): Int = R.layout.picker_alternative_item

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder<Model>(itemView, showIcon)

    override fun getItemId(item: Model): Long = item.id

    class ViewHolder<Model : ResourceLabel>(itemView: View, private val showIcon: Boolean) :
        ItemViewHolder<Model>(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.picker_item_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.picker_item_subtitle)
        private val iconView: ImageView = itemView.findViewById(R.id.picker_item_icon)

        override fun bind(item: Model) {
            titleView.text = item.getTitleLabel()(resources)
            val plural = item.getPluralLabel()(resources)
            subtitleView.text = plural
            subtitleView.visibility = if (plural.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A resolver without an icon gives null or a non-positive id.
            val icon = if (showIcon) item.getIconResolver()(context) else null
            if (icon != null && icon > 0) {
                iconView.setImageResource(icon)
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        }
    }
}
