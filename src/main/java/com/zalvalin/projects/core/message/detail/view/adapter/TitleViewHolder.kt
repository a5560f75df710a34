/*
 * Sets the title text of one message title row from the model.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.MessageTitleViewBinding
import com.zalvalin.projects.core.message.convert.MessageTitleUiModel

internal class TitleViewHolder(private val binding: MessageTitleViewBinding) : ItemViewHolder<MessageTitleUiModel>(binding.root) {
    override fun bind(uiModel: MessageTitleUiModel) {
        binding.messageTitle.text = uiModel.title
    }
}
