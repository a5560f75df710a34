/*
 * Models the JSON for a single task, read by Moshi through generated adapters, with nested types
 * for the parts the task payload carries. A task arrives either as a bare TaskResponse or inside
 * Wrapper, which pairs it with the task lists and projects it refers to under the TaskIncludedData
 * contract. Each type is marked @Keep so code shrinking leaves the classes and their members in
 * place for the adapters. isPersonalTask is set on the client after decoding and never comes from
 * the payload.
 */
package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.people.PersonInfo2
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedData
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse

/**
 * Non-null fields with no default must be present in the JSON or decoding fails; assignedTo and
 * tags fall back to an empty list only when the key is absent, while an explicit null still yields
 * null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TaskResponse(
    val id: Long,
    val projectId: Long,
    val name: String,
    val description: String?,
    val priority: String?,
    val status: String,
    val assignedTo: List<TaskPersonInfo>? = emptyList(),
    val parentTask: ParentTask?,
    val boardColumn: BoardColumnInfoResponse?,
    val isArchived: Boolean,
    val progress: Int,
    val completedBy: TaskPersonInfo?,
    val completedOn: String?,
    val createdBy: TaskPersonInfo,
    val dateCreated: String,
    val dateChanged: String,
    val hasFollowers: Boolean,
    val changeFollowerIds: String,
    val followingChanges: Boolean,
    val startDate: String?,
    val dueDate: String?,
    val dueDateFromMilestone: Boolean,
    val numEstMins: Int,
    val hasLoggedTime: Boolean,
    val numMinutesLogged: Int,
    val tags: List<Tag>? = emptyList(),
    val taskListId: Long,
    val parentTaskId: Long,
    val order: Int,
    val position: Int,
    val numActiveSubTasks: Int,
    val numCompletedSubTasks: Int,
    val numPredecessors: Int,
    val numDependencies: Int,
    val numComments: Int,
    val numCommentsRead: Int,
    val commentFollowerIds: String,
    val followingComments: Boolean,
    val hasTickets: Boolean,
    val attachments: List<TaskAttachment>?,
    val numAttachments: Int,
    val hasReminders: Boolean,
    val hasRemindersForUser: Boolean,
    val isPrivate: Boolean,
    val privacyIsInherited: Boolean?,
    val canComplete: Boolean,
    val canEdit: Boolean,
    val canLogTime: Boolean,
    val canViewEstTime: Boolean
) {
    // Envelope for a task returned with its included task lists and projects, exposed through the
    // TaskIncludedData overrides.
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val task: TaskResponse,
        override val taskLists: List<TaskIncludedTaskListResponse>,
        override val projects: List<ProjectNameIncludedResponse>
    ) : TaskIncludedData

    // Person reference used for assignees, the completer and the creator; avatarUrl may be null.
    @Keep
    @JsonClass(generateAdapter = true)
    data class TaskPersonInfo(
        override val id: Long,
        override val firstName: String,
        override val lastName: String,
        override val avatarUrl: String?
    ) : PersonInfo2

    @Keep
    @JsonClass(generateAdapter = true)
    data class RecurringInfo(
        val sequenceId: Long,
        val frequency: String,
        val endOn: String?
    )

    // size and version arrive as strings rather than numbers, so callers must parse them;
    // categoryName and thumbnail may be null.
    @Keep
    @JsonClass(generateAdapter = true)
    data class TaskAttachment(
        val id: Long,
        val name: String,
        val filename: String,
        val size: String,
        val version: String,
        val fileVersionId: Long,
        val categoryId: Long,
        val categoryName: String?,
        val thumbnail: String?,
        val uploadedDate: String
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class ParentTask(
        val id: Long,
        val content: String
    )

    // value is typed Any?, so Moshi returns whatever JSON type it meets: a String, a Boolean, a
    // Double for any number, or a Map or List.
    @Keep
    @JsonClass(generateAdapter = true)
    data class TaskCustomFieldResponse(
        val id: Long,
        val customfieldId: Long,
        val taskId: Long,
        val value: Any?,
        val urlTextToDisplay: String?
    )

    // Holds the same four permission flags that TaskResponse carries at its top level.
    @Keep
    @JsonClass(generateAdapter = true)
    data class TaskPermissionsResponse(
        val canComplete: Boolean,
        val canEdit: Boolean,
        val canLogTime: Boolean,
        val canViewEstTime: Boolean
    )

    // stageTaskDisplayOrder is a Double, so fractional ordering values decode without loss.
    @Keep
    @JsonClass(generateAdapter = true)
    data class TaskWorkflowStage(
        val workflowId: Long,
        val stageId: Long,
        val stageTaskDisplayOrder: Double
    )

    // Client-side flag, excluded from serialization and from equals/hashCode
    @Transient
    @Volatile
    var isPersonalTask: Boolean = false
}
