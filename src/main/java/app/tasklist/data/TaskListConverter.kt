/*
 * Maps a task-list API response into a TaskList entity. mapEntity copies the plain fields and asks
 * toDefaultsInfo for the optional new-task defaults. That step parses offsets and id lists and
 * converts each default reminder through toReminderInfo. toReminderInfo splits the reminder time
 * with parseTimeParts.
 */
package app.tasklist.data

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListDefaultReminderInfo
import com.zalvalin.projects.business.entity.tasklist.TaskListDefaultsInfo
import com.zalvalin.projects.data.tasklist.api.response.TaskListResponse
import app.api.query.QueryParams

class TaskListConverter: ResponseMapper<TaskListResponse, TaskList> {

    private fun toReminderInfo(
        response: TaskListResponse.TaskListDefaultReminderResponse
    ): TaskListDefaultReminderInfo {
        // Only the first two parts are read. A time without a colon throws
        // IndexOutOfBoundsException, and any seconds part is ignored.
        val times = parseTimeParts(response.time)
        val hours = times[0]
        val minutes = times[1]

        // The relative day count is passed negated, so a response value of 2 becomes -2 in the
        // entity.
        return TaskListDefaultReminderInfo(
            response.id,
            response.userId,
            response.taskListId,
            response.createdByUserId,
            response.createdDateTime,
            hours,
            minutes,
            response.isRelative,
            -response.relativeNumberOfDays,
            response.note,
            response.type
        )
    }

    private fun toReminderInfos(
        responses: List<TaskListResponse.TaskListDefaultReminderResponse>?
    ): List<TaskListDefaultReminderInfo> {
        // A missing reminder list yields an empty list rather than null.
        return responses?.map { toReminderInfo(it) } ?: emptyList()
    }

    private fun toDefaultsInfo(response: TaskListResponse): TaskListDefaultsInfo? {
        val defaults = response.newSolmeNix
        // Without defaults in the response, the TaskList gets null for its defaults info.
        defaults ?: return null

        val boardColumnId = defaults.boardColumn?.id
        // Offsets that are not whole numbers become null instead of throwing.
        val startDateOffset = defaults.startDateOffset.toIntOrNull()
        val dueDateOffset = defaults.dueDateOffset.toIntOrNull()
        // Ids are parsed by the shared query codec and nulls are dropped. The other three lists
        // pass true to parseIds, while this one uses the codec's default.
        val responsiblePartyIds = QueryParams.codec.parseIds(defaults.responsiblePartyIds).filterNotNull()
        val accessGrantedIds = QueryParams.codec.parseIds(defaults.grantAccessTo, true).filterNotNull()
        val changeFollowerIds = QueryParams.codec.parseIds(defaults.changeFollowerIds, true).filterNotNull()
        val commentFollowerIds = QueryParams.codec.parseIds(defaults.commentFollowerIds, true).filterNotNull()
        val tagIds = defaults.tags?.map { it.id } ?: emptyList()

        return TaskListDefaultsInfo(
            response.id,
            boardColumnId,
            defaults.description,
            defaults.priority,
            defaults.isPrivate,
            defaults.estimatedMinutes,
            startDateOffset,
            dueDateOffset,
            responsiblePartyIds,
            accessGrantedIds,
            changeFollowerIds,
            commentFollowerIds,
            tagIds
        )
            .apply {
                // Reminders are not a constructor argument, so they are set on the built object.
                remindersInfo = toReminderInfos(defaults.reminders)
            }
    }

    /**
     * Splits on every colon and parses each part, so "09:30" gives [9, 30]. A blank or non-numeric
     * part throws NumberFormatException.
     */
    fun parseTimeParts(timeString: String): List<Int> {
        return timeString.split(":")
            .map { it.toInt() }
    }

    override fun mapEntity(response: TaskListResponse): TaskList {
        return TaskList(
            response.id,
            response.projectId,
            response.milestoneId,
            response.name,
            response.description,
            response.position,
            response.pinned,
            response.status,
            response.isPrivate,
            response.complete,
            response.isTemplate,
            response.lastUpdated,
            response.completedCount,
            response.uncompletedCount,
            toDefaultsInfo(response)
        )
    }
}
