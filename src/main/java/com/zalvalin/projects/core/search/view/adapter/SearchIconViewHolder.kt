/*
 * Binds a notebook search result: a title and a vector icon whose tint layer is coloured per item.
 * The tint layer is mutated once when the holder is created, so each later tint in tintIcon is
 * applied to that mutated layer.
 */
package com.zalvalin.projects.core.search.view.adapter

import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.SearchResultNotebookListItemBinding
import com.zalvalin.projects.core.search.items.NotebookItem
import com.zalvalin.projects.core.util.applyTintToVectorDrawableWithId
import com.zalvalin.projects.core.util.findVectorDrawableById

class SearchIconViewHolder(
        binding: SearchResultNotebookListItemBinding
) : BaseSearchResultViewHolder<NotebookItem>(binding.root) {
    private val binding: SearchResultNotebookListItemBinding = binding

    init {
        // Mutate so tinting this icon doesn't change other users of the same drawable
        binding.icon.drawable.findVectorDrawableById(R.id.tint_layer)?.mutate()
    }

    /**
     * Looks up the tint_layer layer in the icon drawable and tints it with the colour the item
     * resolves for this row's context.
     */
    private fun tintIcon(uiModel: NotebookItem) = binding.icon.drawable
            .applyTintToVectorDrawableWithId(R.id.tint_layer, uiModel.resolveIconColor(context))

    override fun bind(uiModel: NotebookItem) {
        super.bind(uiModel)

        applyIconMargin(binding.icon, uiModel.isSubtitleOverridden)
        tintIcon(uiModel)

        binding.title.text = uiModel.name
    }
}
