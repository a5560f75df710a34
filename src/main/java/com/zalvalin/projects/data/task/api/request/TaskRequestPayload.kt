/*
 * Request body for creating or updating a task, serialized to JSON by a Moshi-generated adapter;
 * every field is nullable and defaults to null. The companion helpers turn a null or zero parent
 * or tasklist id into -1.
 */
package com.zalvalin.projects.data.task.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaskRequestPayload(
    @Json(name = "use-defaults")
    val useDefaults: Boolean? = null,
    val tasklistId: Long? = null,
    val parentTaskId: Long? = null,
    val content: String? = null,
    val description: String? = null,
    @Json(name = "start-date")
    val startDate: String? = null,
    @Json(name = "due-date")
    val dueDate: String? = null,
    @Json(name = "estimated-minutes")
    val estimatedMinutes: Int? = null,
    val notify: Boolean? = null,
    val `private`: Boolean? = null,
    val priority: String? = null,
    val progress: Int? = null,
    @Json(name = "grant-access-to")
    val grantAccessTo: String? = null,
    @Json(name = "responsible-party-id")
    val responsiblePartyId: String? = null,
    @Json(name = "tags")
    val tagNames: String? = null,
    val changeFollowerIds: String? = null,
    val commentFollowerIds: String? = null,
    val attachments: List<String>? = null,
    val pendingFileAttachments: List<String>? = null,
    val reminders: List<TaskReminderRequestPayload>? = null,
    val columnId: Long? = null,
) {

    companion object {

        /**
         * A value of 0 means "no parent"; sanitiseParentTaskId turns it into -1.
         */
        const val NO_PARENT_ID: Long = 0L

        /**
         * Null and 0 both give -1 (null → -1, 0 → -1), while any other id is returned as is (42 →
         * 42, and -5 stays -5).
         */
        @JvmStatic
        fun sanitiseParentTaskId(parentTaskId: Long?) =
            if (parentTaskId == null || parentTaskId == NO_PARENT_ID) -1L else parentTaskId

        const val NO_TASKLIST_ID: Long = 0L

        /**
         * Same rule as sanitiseParentTaskId, using NO_TASKLIST_ID: null or 0 gives -1, and any
         * other id is returned unchanged.
         */
        @JvmStatic
        fun sanitiseTasklistId(tasklistId: Long?) =
            if (tasklistId == null || tasklistId == NO_TASKLIST_ID) -1L else tasklistId
    }
}
