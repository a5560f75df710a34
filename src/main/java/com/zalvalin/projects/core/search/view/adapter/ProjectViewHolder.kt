/*
 * Fills a project search row with title and path text, then tints the icon and its background
 * using colours the ProjectItem resolves against the row's context.
 */
package com.zalvalin.projects.core.search.view.adapter

import com.zalvalin.projects.core.databinding.SearchResultProjectListItemBinding
import com.zalvalin.projects.core.common.view.adapter.VisibilityViewHolder
import com.zalvalin.projects.core.search.items.ProjectItem

class ProjectViewHolder(
        binding: SearchResultProjectListItemBinding
) : VisibilityViewHolder<ProjectItem>(binding.root) {
    private val binding: SearchResultProjectListItemBinding = binding

    /**
     * The icon image gets the item's icon colour as a colour filter, while the container
     * background is tinted with the item's text colour.
     */
    private fun applyTint(uiModel: ProjectItem) {
        binding.iconImage.setColorFilter(uiModel.getIconColor(context))
        binding.iconContainer.background.setTint(uiModel.getTextColor(context))
    }

    override fun bind(uiModel: ProjectItem) {
        super.bind(uiModel)

        binding.title.text = uiModel.title
        binding.path.text = uiModel.subtitle

        applyTint(uiModel)
    }
}
