/*
 * Ties ProjectPickerItem to the projects_list_item layout for picker lists. The base PickerBinder
 * takes the event listener and display type. This class only supplies the layout and wraps each
 * inflated view in a ProjectPickerViewHolder through view binding.
 */
package com.zalvalin.projects.core.project.picker.view.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.ProjectsListItemBinding
import com.zalvalin.projects.core.picker.item.ProjectPickerItem

class ProjectPickerBinder(clickListener: SwipeableItemAdapter.OnItemEventListener<ProjectPickerItem>, type: PickerDisplayType) :
	PickerBinder<ProjectPickerItem, ProjectPickerViewHolder>(clickListener, type) {

	override fun getLayoutRes(): Int = R.layout.projects_list_item
	
	/**
	 * The generated binding's bind expects itemView to come from projects_list_item; a view from
	 * another layout would fail its view lookups.
	 */
	override fun createViewHolder(itemView: View): RecyclerView.ViewHolder =
		ProjectPickerViewHolder(ProjectsListItemBinding.bind(itemView))

}
