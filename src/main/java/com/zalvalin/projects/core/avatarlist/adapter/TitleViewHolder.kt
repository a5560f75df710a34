/*
 * Fills an item_add_account row from an AddAccountItem, with both views looked up once per holder.
 */
package com.zalvalin.projects.core.avatarlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.accountlist.item.AddAccountItem
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder

class TitleViewHolder(itemView: View) : ItemViewHolder<AddAccountItem>(itemView) {

    private val titleText: TextView = itemView.findViewById(R.id.title_text)
    private val iconImage: ImageView = itemView.findViewById(R.id.icon_image)

    override fun bind(uiModel: AddAccountItem) {
        // The title is a function of resources, invoked at bind time so that the current resources
        // resolve it.
        titleText.setText(uiModel.getTitleLabel().invoke(resources))
        // getLabelId is used as a drawable resource id.
        iconImage.setImageResource(uiModel.getLabelId())
    }
}
