/*
 * Maps a draft task into the payload for creating a task, copying most fields and normalising a
 * few. fromDraft and create both build through the constructor, whose check rejects a project id
 * of 0 or -1. A draft without a real project therefore fails at build time.
 */
package g.f.h.b.a.h0.payloads

import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import task.reminder.payload.TaskReminderPayload

data class CreateTaskPayload(
    val useParentDefaults: Boolean,
    val projectId: Long,
    val tasklistId: Long?,
    val parentTaskId: Long?,
    val title: String,
    val description: String?,
    val startDate: String?,
    val dueDate: String?,
    val isPrivate: Boolean,
    val priority: String,
    val progress: Int?,
    val peopleInPrivacyIds: List<Long>,
    val assigneesIds: List<Long>?,
    val followersIds: List<Long>,
    val commentFollowersIds: List<Long>,
    val tagIds: List<Long>,
    val columnId: Long?,
    val pendingAttachmentsRefs: List<String>,
    val reminders: List<TaskReminderPayload>?

) : PageSource {
    init {
        // Both 0 and -1 count as no project. For example, a draft with projectId -1 throws here.
        if (projectId == 0L || projectId == -1L) {
            throw IllegalArgumentException("Invalid project id '$projectId' for task creation!")
        }
    }

    companion object Factory {
        /**
         * An empty assignee list becomes null, so "no assignees" is sent as absent rather than as
         * an empty list. For example, [] gives null and [4] gives [4].
         */
        private fun assigneesOrNull(task: DraftTask): List<Long>? {
            return task.assigneesIds.ifEmpty { null }
        }

        @JvmStatic
        fun fromDraft(task: DraftTask): CreateTaskPayload {
            return create(task)
        }

        /**
         * Arguments are evaluated before the constructor runs, so a null title throws before the
         * project-id check. description stays null when absent, and reminders are converted
         * through TaskReminderPayload.Factory.fromDrafts.
         */
        fun create(draftTask: DraftTask): CreateTaskPayload = CreateTaskPayload(
            useParentDefaults = draftTask.useParentDefaults,
            projectId = draftTask.projectId,
            tasklistId = draftTask.tasklistId,
            parentTaskId = draftTask.parentTaskId,
            title = draftTask.title?.toString()
                ?: throw IllegalArgumentException("No task 'title' provided"),
            description = draftTask.description?.toString(),
            startDate = draftTask.startDate,
            dueDate = draftTask.dueDate,
            isPrivate = draftTask.`private`,
            priority = draftTask.priority,
            progress = draftTask.progress,
            peopleInPrivacyIds = draftTask.peopleInPrivacyIds,
            assigneesIds = assigneesOrNull(draftTask),
            followersIds = draftTask.followersIds,
            commentFollowersIds = draftTask.commentFollowersIds,
            tagIds = draftTask.tagIds,
            columnId = draftTask.columnId,
            pendingAttachmentsRefs = draftTask.pendingAttachmentsRefs,
            reminders = TaskReminderPayload.Factory.fromDrafts(draftTask.reminders)
        )
    }
}
