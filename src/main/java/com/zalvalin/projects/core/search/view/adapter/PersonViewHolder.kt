/*
 * Fills a person search row from a PersonItem, setting the avatar from its URL, the name as title
 * and the subtitle text after the visibility base class binds.
 */
package com.zalvalin.projects.core.search.view.adapter

import com.zalvalin.projects.core.databinding.SearchResultPersonListItemBinding
import com.zalvalin.projects.core.common.view.adapter.VisibilityViewHolder
import com.zalvalin.projects.core.search.items.PersonItem

class PersonViewHolder(
        binding: SearchResultPersonListItemBinding
) : VisibilityViewHolder<PersonItem>(binding.root) {
    private val binding: SearchResultPersonListItemBinding = binding

    override fun bind(uiModel: PersonItem) {
        // The base binding runs first.
        super.bind(uiModel)

        binding.avatar.setAvatarUri(uiModel.avatarUrl)
        binding.title.text = uiModel.name
        binding.subtitle.text = uiModel.subtitle
    }
}
