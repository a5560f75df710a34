/*
 * Builds a milestone search row with a due badge. The badge state is resolved from the completion
 * flag and the due date together. The badge uses the user's locale, and swiping is disabled
 * because search rows never take swipe actions here.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import app.locale.ExtendedContract
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.MilestoneSearchResult
import com.zalvalin.projects.core.milestone.badge.MilestoneDueBadge
import com.zalvalin.projects.core.milestone.badge.MilestoneState
import com.zalvalin.projects.core.search.items.MilestoneItem

class MilestoneSearchResultConverter(
    private val resources: Resources,
    private val settingsProvider: ExtendedContract
) : EntityMapper<MilestoneSearchResult, MilestoneItem> {

    /**
     * The badge carries the milestone id as itemId, so actions on the badge refer back to this
     * milestone.
     */
    private fun toMilestoneModel(entity: MilestoneSearchResult): MilestoneDueBadge {
        val dueDate = entity.dueDate
        // Completion and due date are passed together, so state resolution can weigh both.
        val isMilestoneOverdue = MilestoneState.resolveState(entity.isCompleted, dueDate)
        return MilestoneDueBadge(
            itemId = entity.id,
            locale = settingsProvider.locale,
            dueDate = dueDate,
            state = isMilestoneOverdue,
            swipeEnabled = false
        )
    }

    /**
     * The project name becomes the title and the company name becomes the subtitle, matching the
     * other search rows.
     */
    override fun map(entity: MilestoneSearchResult): MilestoneItem {
        val entityId = entity.id
        val entityProjectId = entity.projectId
        val projectName = entity.projectName
        val workspaceName = entity.companyName
        val milestoneName = entity.name
        val model = toMilestoneModel(entity)
        return MilestoneItem(
            id = entityId,
            projectId = entityProjectId,
            title = projectName,
            subtitle = workspaceName,
            name = milestoneName,
            badgeUiModel = model,
            resources = resources
        )
    }
}
