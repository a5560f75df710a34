/*
 * Wraps a ProjectItem as a picker row: its id goes to BasePickerItem, and title, name, star flag
 * and category info come from the wrapped item, with no subtitle.
 */
package com.zalvalin.projects.core.picker.item

import com.zalvalin.projects.core.picker.result.BasePickerItem
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.project.model.ProjectItem
import com.zalvalin.projects.core.project.model.ProjectListItemSource

data class ProjectPickerItem(private val itemUiModel: ProjectItem) :
    BasePickerItem(itemUiModel.id),
    ProjectListItemSource {

    override val title: String = itemUiModel.name
    override val subtitle: String? = null

    /**
     * True only when other is a ProjectPickerItem and both the base check and the wrapped items'
     * isTracked agree; any other type gives false.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is ProjectPickerItem) return false
        return super.isTracked(other) && itemUiModel.isTracked(other.itemUiModel)
    }

    override val name: String
        get() = itemUiModel.name
    override val isStarred: Boolean
        get() = itemUiModel.isStarred

    override val categoryInfo: CategoryInfoUiModel?
        get() = itemUiModel.categoryInfo

    override fun toString(): String {
        return "ProjectPickerItemUiModel(itemUiModel=$itemUiModel)"
    }
}
