/*
 * Picker row for one task with no subtitle; isTracked also requires the other object to be a row
 * of this type with the same taskListId.
 */
package com.zalvalin.projects.core.taskpicker.model

import com.zalvalin.projects.core.picker.result.BasePickerItem

class TaskPickerItemUiModel(
    override val id: Long,
    override val title: String,
    val taskListId: Long
) : BasePickerItem(id) {

    override val subtitle: String? = null

    public override fun isTracked(other: Any): Boolean {
        return other is TaskPickerItemUiModel && super.isTracked(other) && taskListId == other.taskListId
    }

}
