/*
 * Observable UI model of a project. isStarred and categoryInfo are observable properties, and
 * isTracked compares the displayed fields of two items.
 */
package com.zalvalin.projects.core.project.model

import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import app.observable.ObservableModel
import app.observable.isModelEqual

open class ProjectItem(override val id: Long, open val categoryId: Long?, override val name: String, open val logoUrl: String?, val starred: Boolean) : ObservableModel(id), ProjectListItemSource {

    /**
     * Starts from the constructor's starred, which keeps the initial value while isStarred may
     * change later.
     */
    override var isStarred: Boolean by createSingleProperty(starred)

    /**
     * Starts null; the mapper never sets it.
     */
    override var categoryInfo: CategoryInfoUiModel? by createSingleProperty(null)

    init {
        disableAutoChange()
    }

    override fun isTracked(other: Any): Boolean {
        // id is not compared. The comparison uses the current isStarred, not starred, and
        // isModelEqual for categoryInfo.
        return other is ProjectItem && name == other.name && categoryId == other.categoryId && isModelEqual(categoryInfo, other.categoryInfo) && logoUrl == other.logoUrl && isStarred == other.isStarred
    }
}
