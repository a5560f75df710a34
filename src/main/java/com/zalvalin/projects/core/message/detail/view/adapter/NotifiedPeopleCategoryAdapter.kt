/*
 * Lists the notified-people and category rows of a message from
 * message_notified_people_category_view, each bound by a NotifiedPeopleCategoryViewHolder.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.MessageNotifiedPeopleCategoryViewBinding
import com.zalvalin.projects.core.message.convert.MessageCategoryAndPeopleUiModel

/**
 * Passes null as the event listener, so these rows send no swipe or click callbacks.
 */
internal class NotifiedPeopleCategoryAdapter : SwipeableItemAdapter<MessageCategoryAndPeopleUiModel, NotifiedPeopleCategoryViewHolder>(null) {

    override fun getLayoutRes(): Int {
        return R.layout.message_notified_people_category_view
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = MessageNotifiedPeopleCategoryViewBinding.bind(itemView)
        return NotifiedPeopleCategoryViewHolder(binding)
    }

    /**
     * Uses the model's id as the item id.
     */
    override fun getItemId(item: MessageCategoryAndPeopleUiModel): Long {
        return item.id
    }

}
