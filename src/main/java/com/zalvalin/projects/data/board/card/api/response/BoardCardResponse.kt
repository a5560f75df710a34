/*
 * Describes the board card record that the API returns, which merges the card's place on the board
 * (column, display order, archive and delete state) with the task it shows, and is decoded by a
 * Moshi-generated adapter. Timestamps stay as raw strings, and the Boolean fields marked
 * StringBoolean are read through that qualifier's adapter. The nested Wrapper is the envelope that
 * holds one card and its people.
 */
package com.zalvalin.projects.data.board.card.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean
import com.zalvalin.projects.data.task.api.response.TaskResponse

/**
 * Moshi codegen fails decoding when a non-null property without a default is absent or null, so
 * only the `?` fields may be missing; `private` needs backticks because it is a Kotlin keyword,
 * and it is typed as Int.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BoardCardResponse(
    val id: Long,
    val name: String,
    val columnId: Long,
    val displayOrder: Int,
    val status: String,
    val columnName: String,
    val columnColor: String,
    val archived: Boolean,
    val deleted: Boolean,
    val completed: Boolean,
    val dateCreated: String,
    val dateUpdated: String,
    val dateCompleted: String,
    val deletedDate: String,
    val archivedDate: String,
    val taskDateUpdated: String,
    val taskId: Long,
    val parentTaskId: Long?,
    val taskListId: Long,
    val projectId: Long,
    val taskCreatorId: Long,
    val taskCompleterId: Long,
    val description: String?,
    val parentTaskName: String?,
    val taskListName: String,
    val projectName: String,
    val taskPosition: Int,
    val progress: Int,
    val taskStatus: String,
    val priority: String?,
    val startDate: String,
    val dueDate: String,
    val `private`: Int,
    val tags: List<Tag>,
    val assignedPeople: List<Long>,
    val estimatedMinutes: Int,
    @StringBoolean val dueDateFromMilestone: Boolean,
    val hasTickets: Boolean,
    val hasReminders: Boolean,
    val hasLoggedTime: Boolean,
    val hasUnreadComments: Boolean,
    val hasRemindersForUser: Boolean,
    @StringBoolean val hasFollowers: Boolean,
    @StringBoolean val followingChanges: Boolean,
    val changeFollowerIds: String?,
    @StringBoolean val followingComments: Boolean,
    val commentFollowerIds: String?,
    val numComments: Int,
    val numCommentsRead: Int?,
    val numAttachments: Int,
    val attachments: List<TaskResponse.TaskAttachment>?,
    val numPredecessors: Int?,
    val numDependencies: Int?,
    val numActiveSubTasks: Int?,
    val numCompletedSubTasks: Int?,
    val numMinutesLogged: Int?,
    val canEdit: Boolean,
    val canComplete: Boolean,
    @StringBoolean val canLogTime: Boolean,
    @StringBoolean val canViewEstTime: Boolean
) {

    // JSON object keys are strings, so the generated adapter parses each people key into a Long
    // id; an absent people field decodes to null.
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val card: BoardCardResponse,
        val people: Map<Long, TaskResponse.TaskPersonInfo>?
    )
}
