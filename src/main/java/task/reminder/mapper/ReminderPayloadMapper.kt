package task.reminder.mapper

import app.dates.toIsoString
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
        // The date is sent as a UTC ISO string, and usingOffSetDueDate is always sent as false.
        return TaskReminderRequestPayload(
            dateTime = payloadEntity.date.toIsoString(),
            userId = if (payloadEntity.remindAllAssignees) {
                // When remindAllAssignees is set, the user id is sent as 0 and the assignees flag
                // carries the choice instead.
                0
            } else {
                payloadEntity.userId
            },
            type = payloadEntity.type,
            peopleAssigned = payloadEntity.remindAllAssignees,
            isRelative = payloadEntity.isRelative,
            relativeNumberDays = payloadEntity.relativeDaysOffset,
            usingOffSetDueDate = false,
            note = payloadEntity.note,
        )
    }
}
