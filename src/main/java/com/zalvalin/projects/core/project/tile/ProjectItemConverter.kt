/*
 * Maps Project entities to tile UI models. Each model carries the current hub tile list and a
 * timer group for the timers tab. The tile list is replaced through setFeatures and read on every
 * map call. Models built after a change get the new list, while earlier ones keep the old one.
 */
package com.zalvalin.projects.core.project.tile

import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.category.info.CategoryInfoConverter
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.item.state.TimerGroup
import project.features.ProjectPageVisibility
import com.zalvalin.projects.core.project.tabs.ProjectHubTile
import com.zalvalin.projects.core.project.tabs.TileMapper
import converter.EntityMapper

class ProjectItemConverter(
    private val itemConverter: TileMapper,
    private val categoryInfoConverter: CategoryInfoConverter
) : EntityMapper<Project, ProjectTileUiModel> {

    @Volatile
    private var items = listOf<ProjectHubTile>()

    /**
     * A missing category gives null category info instead of calling the category converter.
     */
    private fun convertCategory(category: Category?): CategoryInfoUiModel? {
        if (category != null) {
            return categoryInfoConverter.map(category)
        } else {
            return null
        }
    }

    /**
     * Null features clear the tiles to an empty list; otherwise TileMapper builds them from the
     * visibility settings.
     */
    fun setFeatures(features: ProjectPageVisibility?) {
        if (features != null) {
            items = itemConverter.map(features)
        } else {
            items = listOf()
        }
    }

    /**
     * The timer group starts keyed by ProjectHubTab.TIMERS.code; category info is set after
     * construction because it is not a constructor argument.
     */
    override fun map(entity: Project): ProjectTileUiModel {
        return ProjectTileUiModel(
            id = entity.id,
            categoryId = entity.categoryId,
            projectName = entity.name,
            logoUrl = entity.projectDetails.logoUrl,
            tiles = items,
            timerContainerUiModel = TimerGroup(ProjectHubTab.TIMERS.code)
        ).apply {
            categoryInfo = convertCategory(entity.category)
        }
    }
}
