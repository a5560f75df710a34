/*
 * Lists message title rows from message_title_view, each bound by a TitleViewHolder. The base
 * adapter gets a null event listener, and each item id is the model's id.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.MessageTitleViewBinding
import com.zalvalin.projects.core.message.convert.MessageTitleUiModel

internal class TitleAdapter : SwipeableItemAdapter<MessageTitleUiModel, TitleViewHolder>(null) {

    override fun getLayoutRes(): Int {
        return R.layout.message_title_view
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = MessageTitleViewBinding.bind(itemView)
        return TitleViewHolder(binding)
    }

    override fun getItemId(item: MessageTitleUiModel): Long {
        return item.id
    }
}
