/*
 * Reuses ProjectItemViewHolder's row rendering, passing null as its second argument, and adds a
 * checkmark that reflects whether the item is selected and enabled.
 */
package com.zalvalin.projects.core.project.picker.view.item

import android.view.View
import android.widget.ImageView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.ProjectsListItemBinding
import com.zalvalin.projects.core.picker.dialog.item.ProjectItemViewHolder
import com.zalvalin.projects.core.picker.item.ProjectPickerItem

class ProjectPickerViewHolder(binding: ProjectsListItemBinding) : ProjectItemViewHolder<ProjectPickerItem>(binding, null) {

	private val checkmarkView: ImageView = binding.checkmarkContainer.findViewById(R.id.checkmark)

	private fun setCheckmarkVisible(visible: Boolean) {
		// INVISIBLE rather than GONE keeps the checkmark's space, so the row layout does not shift
		// when selection changes.
		checkmarkView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
	}

	override fun bind(uiModel: ProjectPickerItem) {
		// The base row is bound first, and then the checkmark is set on top of it.
		super.bind(uiModel)
		setCheckmarkVisible(uiModel.isSelectedAndEnabled)
	}

}
