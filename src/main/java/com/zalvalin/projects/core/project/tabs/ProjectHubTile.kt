package com.zalvalin.projects.core.project.tabs

import app.observable.ObservableModel
import com.zalvalin.projects.core.project.tile.ProjectHubTab
import com.zalvalin.projects.core.project.tile.ProjectHubTabHolder

/**
 * The observable id is the tab type's sort key, which differs for each tab.
 */
class ProjectHubTile(
    val type: ProjectTab
) : ObservableModel(type.sortKey), ProjectHubTabHolder {

    override fun getTab() = ProjectHubTab.TILE

    /**
     * A tile matches only another ProjectHubTile with the same type and tab.
     */
    override fun isTracked(other: Any) = when {
        other !is ProjectHubTile -> false
        else -> type == other.type && getTab() == other.getTab()
    }
}
