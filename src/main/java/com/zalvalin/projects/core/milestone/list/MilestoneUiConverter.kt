/*
 * Maps a Milestone entity to a MilestoneUiModel, copying title, completion, permission and
 * responsible ids, and builds the due-date badge with the locale from the settings provider. The
 * badge state is resolved from the entity's completion flag and due date at mapping time.
 * responsiblePeople is left at its empty default here and is filled later by the list pipeline.
 */
package com.zalvalin.projects.core.milestone.list

import app.locale.ExtendedContract
import converter.EntityMapper
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.core.milestone.badge.MilestoneDueBadge
import com.zalvalin.projects.core.milestone.badge.MilestoneState

class MilestoneUiConverter(
    private val settingsProvider: ExtendedContract
) : EntityMapper<Milestone, MilestoneUiModel> {

    override fun map(entity: Milestone): MilestoneUiModel {
        // initiallyCompleted seeds both isInitiallyCompleted and the mutable isCompleted of the
        // model.
        return MilestoneUiModel(
            id = entity.id,
            title = entity.details.name,
            canComplete = entity.permissions.canComplete,
            initiallyCompleted = entity.details.isCompleted,
            responsiblePeopleIds = entity.responsiblePartyIds,
            badgeUiModel = createBadgeUiModel(entity)
        )
    }

    //region badge

    private fun createBadgeUiModel(
        milestone: Milestone
    ) = MilestoneDueBadge(
        milestone.id,
        settingsProvider.locale,
        milestone.dueDate,
        MilestoneState.resolveState(milestone.details.isCompleted, milestone.dueDate),
        true
    )

    //endregion
}
