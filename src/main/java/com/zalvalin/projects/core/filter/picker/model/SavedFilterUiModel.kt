/*
 * Picker list item for a saved filter that has no subtitle and tracks only other
 * SavedFilterUiModel items.
 */
package com.zalvalin.projects.core.filter.picker.model

import com.zalvalin.projects.core.picker.result.BasePickerItem

class SavedFilterUiModel(

	id: Long,
	override val title: String

) : BasePickerItem(id) {

	override val subtitle: String? = null

	override fun isTracked(other: Any): Boolean {
		return other is SavedFilterUiModel && super.isTracked(other)
	}
}
