/*
 * Maps milestone API responses, together with their side-loaded task lists and tags, into
 * milestone entities that carry their linked task lists. mapList splits a list response into one
 * wrapper per milestone, each holding only that milestone's included data. mapEntity then turns
 * each wrapper into a MilestoneWithTaskLists, using the injected task list and tag converters for
 * the included items. The permission and settings groups come from two small helpers that read the
 * raw milestone.
 */
package app.di.store

import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneDetails
import com.zalvalin.projects.business.entity.milestone.detail.MilestonePermissions
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneSettings
import com.zalvalin.projects.data.milestone.api.response.MilestoneResponse
import com.zalvalin.projects.data.milestone.api.response.MilestonesResponse
import com.zalvalin.projects.data.milestone.cache.entity.MilestoneWithTaskLists
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import app.api.query.IncludedResponseConverter.convertIncludedResponses
import app.api.query.IncludedResponseConverter.filterMapByIds
import app.tasklist.data.TaskListInfoConverter
import app.tag.factory.TagConverter

internal class MilestoneConverter(
    private val taskListInfoConverter: TaskListInfoConverter,
    private val tagConverter: TagConverter
): IncludedResponseMapper<MilestoneResponse.Wrapper, MilestonesResponse, Milestone> {
    private fun buildPermissions(response: MilestoneResponse) =
        MilestonePermissions(
            isPrivate = response.isPrivate,
            canComplete = response.canComplete,
            canEdit = response.canEdit
        )

    private fun buildSettings(response: MilestoneResponse) =
        MilestoneSettings(
            hasReminder = response.reminder,
            isUserFollowingChanges = response.userFollowingChanges,
            isUserFollowingComments = response.userFollowingComments
        )

    /**
     * Each wrapper gets only the included task lists and tags whose ids that milestone lists, so
     * mapEntity never sees another milestone's data. Returns a mutable list.
     */
    override fun mapList(response: MilestonesResponse) =
        response.milestones.map { milestone ->
            MilestoneResponse.Wrapper(
                milestone = milestone,
                included = MilestoneResponse.IncludedData(
                    tasklists = filterMapByIds(response.included.tasklists, milestone.tasklistIds),
                    tags = filterMapByIds(response.included.tags, milestone.tagIds)
                )
            )
        }.toMutableList()

    /**
     * Builds the entity in two steps. The grouped details, permissions and settings go through the
     * constructor, and the id lists and resolved linked items are set afterwards in apply.
     */
    override fun mapEntity(response: MilestoneResponse.Wrapper): MilestoneWithTaskLists {
        val milestone = response.milestone
        val permissions = buildPermissions(milestone)
        val settings = buildSettings(milestone)

        // Resolves the milestone's task list ids against the wrapper's included task lists,
        // converting each match with the task list converter.
        val linkedTaskListInfos = convertIncludedResponses(
            mapper = taskListInfoConverter,
            includeIds = milestone.tasklistIds,
            includedResponses = response.included.tasklists
        )

        // Tags use the same lookup over the included tags, with the tag converter.
        val linkedTagInfos =
                convertIncludedResponses(
            mapper = tagConverter,
            includeIds = milestone.tagIds,
            includedResponses = response.included.tags
        )

        // parentId takes the creator user id, and a missing comments count becomes 0.
        return MilestoneWithTaskLists(
            id = milestone.id,
            projectId = milestone.projectId,
            parentId = milestone.creatorUserId,
            details = MilestoneDetails(
                name = milestone.name,
                description = milestone.description,
                status = milestone.status,
                progress = milestone.percentageComplete,
                isCompleted = milestone.completed,
                deadline = milestone.deadline,
                createdOn = milestone.createdOn,
                lastModifiedAt = milestone.lastChangedOn,
                completedOn = milestone.completedOn,
                commentsCount = milestone.commentsCount ?: 0
            ),
            permissions = permissions,
            settings = settings
        ).apply {
            // Missing id lists become empty lists. For example, a milestone with no tasklistIds
            // gets an empty taskListIds and no null in these three fields.
            responsiblePartyIds = milestone.responsiblePartyIds ?: emptyList()
            changeFollowerIds = milestone.changeFollowerIds ?: emptyList()
            taskListIds = milestone.tasklistIds ?: emptyList()
            taskLists = linkedTaskListInfos
            tags = linkedTagInfos
        }
    }
}
