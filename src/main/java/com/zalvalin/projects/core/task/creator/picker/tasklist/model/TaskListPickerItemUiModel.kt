/*
 * Wraps a TaskListItem as a picker item, handing its id to BasePickerItem and showing its name as
 * the title, with no subtitle. create builds a placeholder item that carries the default task list
 * name from resources. isTracked is true only when the base check and the wrapped item's own check
 * both pass.
 */
package com.zalvalin.projects.core.task.creator.picker.tasklist.model

import android.content.res.Resources
import com.zalvalin.projects.core.picker.result.BasePickerItem
import com.zalvalin.projects.core.tasklist.model.TaskListItem

data class TaskListPickerItemUiModel(val itemUiModel: TaskListItem) : BasePickerItem(itemUiModel.id) {
    companion object Factory {
        fun create(resources: Resources): TaskListPickerItemUiModel {
           return TaskListPickerItemUiModel(
                   TaskListItem(0, TaskListItem.getDefaultName(resources), 0, 0, false))
        }
    }

    /**
     * Read once at construction from the wrapped item.
     */
    private val name: String = itemUiModel.name

    override val title: String
        get() = name

    override val subtitle: String? = null

    override fun isTracked(item: Any): Boolean {
        // Items of any other type are never tracked.
        if (item !is TaskListPickerItemUiModel) {
            return false
        }

        return super.isTracked(item) && itemUiModel.isTracked(item.itemUiModel)
    }
}
