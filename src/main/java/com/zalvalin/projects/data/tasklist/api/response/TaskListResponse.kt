package com.zalvalin.projects.data.tasklist.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.tag.api.response.TagResponse

@JsonClass(generateAdapter = true)
@Keep
data class TaskListResponse(
        val id: Long,
        val projectId: Long,
        @Json(name = "milestone-id") val milestoneId: Long?,
        val lockdownId: Long?,
        val name: String,
        val status: String,
        val description: String?,
        val pinned: Boolean,
        val position: Int,
        @Json(name = "private") val isPrivate: Boolean,
        val complete: Boolean,
        @Json(name = "completed-count") val completedCount: Int = 0,
        @Json(name = "uncompleted-count") val uncompletedCount: Int = 0,
        val isTemplate: Boolean,
        val lastUpdated: String?,
        val newSolmeNix: TaskListDefaultsResponse?
) {
    /**
     * The outer object of the payload; parse this first, then read taskList.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
            @Json(name = "todo-list")
            val taskList: TaskListResponse
    )

    /**
     * isPrivate is read through the adapter registered for the StringBoolean qualifier, not as a
     * plain JSON boolean like the outer isPrivate. The date offsets and follower ids stay raw
     * strings here.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class TaskListDefaultsResponse(
            val description: String,
            val priority: String?,
            @Json(name = "private") @StringBoolean val isPrivate: Boolean,
            @Json(name = "estimated-minutes") val estimatedMinutes: Int,
            val startDateOffset: String,
            val dueDateOffset: String,
            @Json(name = "responsible-party-ids") val responsiblePartyIds: String?,
            val grantAccessTo: String,
            val changeFollowerIds: String,
            val commentFollowerIds: String,
            val assignedTo: List<PersonIncludedResponse>?,
            val userFollowingComments: Boolean,
            val userFollowingChanges: Boolean,
            val tags: List<TagResponse>?,
            val boardColumn: BoardColumnInfoResponse?,
            val reminders: List<TaskListDefaultReminderResponse>?
    )

    /**
     * time and createdDateTime are kept as unparsed strings.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class TaskListDefaultReminderResponse(
            val id: Long,
            @Json(name = "user-id") val userId: Long,
            @Json(name = "tasklist-id") val taskListId: Long,
            val note: String,
            val time: String,
            val type: String,
            val isRelative: Boolean,
            @Json(name = "relative-number-of-days") val relativeNumberOfDays: Int,
            @Json(name = "created-by-user-id") val createdByUserId: Long,
            @Json(name = "created-date-time") val createdDateTime: String
    )
}
