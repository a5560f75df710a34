package task.reminder.mapper

import app.dates.toUtcDate
import com.zalvalin.projects.data.task.api.request.TaskReminderRequestPayload
import task.reminder.payload.TaskReminderPayload

/**
 * Converts [TaskReminderPayload] to [TaskReminderRequestPayload].
 */
class ReminderPayloadMapper {
    /**
     * Converts given entity to api payload class.
     */
    fun toRequestPayload(payloadEntity: TaskReminderPayload): TaskReminderRequestPayload {
        // The date is converted with toUtcDate, and todayIfPast is always sent as false.
        return TaskReminderRequestPayload(
            date = payloadEntity.date.toUtcDate(),
            userId = if (payloadEntity.remindAllAssignees) {
                // When remindAllAssignees is set, the user id is sent as 0 and the assignees flag
                // carries the choice instead.
                0
            } else {
                payloadEntity.userId
            },
            type = payloadEntity.type,
            assignees = payloadEntity.remindAllAssignees,
            relative = payloadEntity.relative,
            relativeDaysOffset = payloadEntity.relativeDaysOffset,
            todayIfPast = false,
            note = payloadEntity.note,
        )
    }
}
