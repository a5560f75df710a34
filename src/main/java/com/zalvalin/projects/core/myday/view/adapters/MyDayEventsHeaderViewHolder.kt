/*
 * Binds an events header model to its row by setting the row's visibility from isDone, then
 * filling summary and greeting texts from the view's resources.
 */
package com.zalvalin.projects.core.myday.view.adapters

import androidx.core.view.isVisible
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.binding.MydayEventsHeaderViewBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.myday2.MyDayEventsHeader

class MyDayEventsHeaderViewHolder(private val binding: MydayEventsHeaderViewBinding) :
        ItemViewHolder<MyDayEventsHeader>(binding.root) {

    override fun bind(uiModel: MyDayEventsHeader) {
        itemView.setVisibleState(uiModel.isDone)

        // Texts are only written while the row is visible, so a hidden row keeps the text from its
        // last visible bind until it shows again.
        if (itemView.isVisible) {
            binding.myDayText.text = uiModel.eventsSummaryText(itemView.resources)
            binding.myDayGreeting.text = uiModel.greetingText(itemView.resources)
        }

    }
}
