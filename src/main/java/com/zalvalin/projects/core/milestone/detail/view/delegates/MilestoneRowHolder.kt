/*
 * Binds a TitleItem into a row made of a title, a checkmark button and a privacy icon. Views are
 * looked up once when the holder is built, and clicks on the icon and checkmark go to the
 * constructor callbacks without any item.
 */
package com.zalvalin.projects.core.milestone.detail.view.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton
import com.zalvalin.projects.core.milestone.detail.model.TitleItem

internal class MilestoneRowHolder(
    itemView: View,
    private val onCheckMarkClick: () -> Unit,
    private val onPrivacyClick: () -> Unit
) : ItemViewHolder<TitleItem>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val checkMarkView: CheckMarkButton = itemView.findViewById(R.id.checkmark)
    private val privacyIndicator: ImageView = itemView.findViewById(R.id.privacy_indicator)

    init {
        // Hidden once when the holder is created; bind does not change the icon's visibility.
        privacyIndicator.setVisibleState(false)
        privacyIndicator.setOnClickListener { onPrivacyClick.invoke() }
    }

    override fun bind(uiModel: TitleItem) {
        titleView.text = uiModel.title
        // The checkmark is shown only when the item reports isIndented(), and hidden otherwise.
        checkMarkView.setVisibleState(uiModel.isIndented())
        checkMarkView.bindState(uiModel.createCheckmark())
        // Set again on each bind, which replaces the listener left from the previously bound item.
        checkMarkView.setOnClickListener { onCheckMarkClick.invoke() }
    }

}
