/*
 * Binds ProjectItem rows with the projects_list_item layout inside a SwipeableItemAdapter. Item
 * events go to clickListener through the base class, and star taps go to starClickListener through
 * each view holder.
 */
package com.zalvalin.projects.core.project.list.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.ProjectsListItemBinding
import com.zalvalin.projects.core.picker.dialog.item.ProjectItemViewHolder
import com.zalvalin.projects.core.project.list.data.ProjectItem

/**
 * clickListener is only passed to the superclass. starClickListener is kept as a property because
 * createViewHolder needs it for every new holder.
 */
class ProjectsListAdapter(clickListener: SwipeableItemAdapter.OnItemEventListener<ProjectItem>,
                          private val starClickListener: (ProjectItem) -> Unit) :
    SwipeableItemAdapter<ProjectItem, ProjectItemViewHolder<ProjectItem>>(clickListener) {

    override fun getLayoutRes(): Int {
        return R.layout.projects_list_item
    }

    override fun createViewHolder(itemView: View): ProjectItemViewHolder<ProjectItem> {
        return ProjectItemViewHolder(ProjectsListItemBinding.bind(itemView), starClickListener, true)
    }
}
