/*
 * Fills one person row with a title, a subtitle and an avatar loaded from the model's URL, plus a
 * badge the model builds.
 */
package com.zalvalin.projects.core.people.list.view.item

import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.PersonListItemBinding
import com.zalvalin.projects.core.people.mapping.PersonItemModel

class PersonListViewHolder(private val binding: PersonListItemBinding) : ItemViewHolder<PersonItemModel>(binding.root) {

    override fun bind(uiModel: PersonItemModel) {
        with(binding) {
            title.text = uiModel.title
            subtitle.text = uiModel.subtitle
            avatarView.setAvatarUri(uiModel.avatarUrl)
        }

        // The model builds the badge from the row view's own context.
        binding.avatarView.setBadge(uiModel.getBadge(binding.root.context))
    }
}
