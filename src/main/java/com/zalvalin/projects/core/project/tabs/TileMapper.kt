/*
 * Turns a project's page visibility flags into the ordered list of hub tiles, one tile per enabled
 * tab.
 */
package com.zalvalin.projects.core.project.tabs

import project.features.ProjectPageVisibility
import converter.EntityMapper
import com.zalvalin.projects.core.project.tabs.ProjectTab.*

/**
 * Class responsible to convert the project features to a list of tiles
 */
class TileMapper : EntityMapper<ProjectPageVisibility, List<ProjectHubTile>> {

    // The order comes from the argument order, not from the flags. isTasks gates both TASKS and
    // BOARD, so those two are always present or absent together. With only isOverview and isFiles
    // set, the result is [OVERVIEW, FILES].
    override fun map(entity: ProjectPageVisibility) = listOfNotNull(
        if (entity.isOverview) ProjectHubTile(OVERVIEW) else null,
        if (entity.isTasks) ProjectHubTile(TASKS) else null,
        if (entity.isTasks) ProjectHubTile(BOARD) else null,
        if (entity.isMilestones) ProjectHubTile(MILESTONES) else null,
        if (entity.isMessages) ProjectHubTile(MESSAGES) else null,
        if (entity.isFiles) ProjectHubTile(FILES) else null,
        if (entity.isTime) ProjectHubTile(TIME) else null,
        if (entity.isNotebooks) ProjectHubTile(NOTEBOOKS) else null
    )
}
