/*
 * Abstract picker entry whose title is its filter text, and whose display fields and combined
 * selection state decide isTracked matches against other entries.
 */
package com.zalvalin.projects.core.picker.result

import app.observable.ObservableModel
import app.ui.adapter.filter.FilterableItem

abstract class BasePickerItem(id: Long) : ObservableModel(id), FilterableItem {

	abstract val title: String
	abstract val subtitle: String?
	open val position: Int? = null
	open val label: String? = null
	open val badgeCount: Int? = null
	open val colorRes: Int? = null
	open val sortOrder: Int? = null
	var selected: Boolean = false
	@Volatile
	open var isEnabled: Boolean = true
	/**
	 * True only when the item is both enabled and selected, so a selected but disabled item counts
	 * as unselected.
	 */
	val isSelectedAndEnabled: Boolean
		get() = isEnabled && selected

	override fun getFilterText() = title

	override fun isFilterable() = true

	/**
	 * Compares title, position, label, badge count and the combined selection flag; subtitle,
	 * colorRes and sortOrder are ignored, and any argument that is not a BasePickerItem gives
	 * false.
	 */
	override fun isTracked(other: Any): Boolean = if (other !is BasePickerItem) false else title == other.title
			&& position == other.position
			&& label == other.label
			&& badgeCount == other.badgeCount
			&& isSelectedAndEnabled == other.isSelectedAndEnabled
}
