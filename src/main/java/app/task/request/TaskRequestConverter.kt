package app.task.request

import app.api.query.joinIds
import app.text.TextUtils2
import com.zalvalin.projects.data.task.api.request.TaskRequestPayload
import g.f.h.b.a.h0.payloads.CreateTaskPayload
import task.reminder.mapper.ReminderPayloadMapper

/**
 * Converts create-task payloads into API request payloads.
 */
class TaskRequestConverter(
        private val createTaskReminderPayloadConverter: ReminderPayloadMapper) {

    /**
     * Arguments are positional and must follow the TaskRequestPayload constructor order. The nulls
     * fill slots this converter never sets. Tags are sent comma-joined, e.g. ["a","b"] becomes
     * "a,b"; without tagNames no tags are sent.
     */
    fun toRequestPayload(payloadEntity: CreateTaskPayload, tagNames: List<String> = emptyList()): TaskRequestPayload {
        // An id of -1 is sent as 0
        return TaskRequestPayload(
                payloadEntity.useParentDefaults,
                if (payloadEntity.tasklistId == -1L) 0L else payloadEntity.tasklistId,
                if (payloadEntity.parentTaskId == -1L) 0L else payloadEntity.parentTaskId,
                payloadEntity.title,
                payloadEntity.description,
                payloadEntity.startDate,
                payloadEntity.dueDate,
                null,
                null,
                payloadEntity.isPrivate,
                payloadEntity.priority,
                payloadEntity.progress,
                payloadEntity.peopleInPrivacyIds.joinIds(),
                payloadEntity.assigneesIds.joinIds(),
                TextUtils2.join(tagNames, ","),
                payloadEntity.followersIds.joinIds(),
                payloadEntity.commentFollowersIds.joinIds(),
                null,
                payloadEntity.pendingAttachmentsRefs,
                payloadEntity.reminders?.map { createTaskReminderPayloadConverter.toRequestPayload(it) },
                payloadEntity.columnId
        )
    }

    /**
     * Sends tagNames with this payload only; the converter keeps no tags between calls.
     */
    fun toRequestPayloadWithTags(payloadEntity: CreateTaskPayload, tagNames: List<String>): TaskRequestPayload {
        return toRequestPayload(payloadEntity, tagNames)
    }
}
