/*
 * Builds reminder payloads from draft reminders, one per recipient, and gives them value equality.
 * fromDrafts expands each draft through fromDraft, which calls createPayload once for each target
 * user.
 */
package task.reminder.payload

import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.task.reminder.DraftTaskReminder
import java.util.Date

class TaskReminderPayload(
        val userId: Long,
        val date: Date,
        val type: String,
        val note: String?,
        val remindAllAssignees: Boolean,
        val isRelative: Boolean,
        val relativeDaysOffset: Int) : PageSource {

    companion object Factory {

        /**
         * Throws IllegalArgumentException if the draft has no date or no type; a missing relative
         * offset becomes 0.
         */
        private fun createPayload(reminder: DraftTaskReminder, userId: Long): TaskReminderPayload {
            val date = requireNotNull(reminder.date)
            val type = requireNotNull(reminder.type)
            val note = reminder.note
            val remindAllAssignees = reminder.remindAllAssignees
            val isRelative = reminder.isRelative
            val relativeNumberDays = reminder.relativeDaysOffset ?: 0
            return TaskReminderPayload(userId, date, type, note, remindAllAssignees, isRelative, relativeNumberDays)
        }

        /**
         * Otherwise each entry in userIds gets its own payload. For example, ids 4 and 9 give two
         * payloads that differ only in userId, and an empty userIds gives an empty list.
         */
        fun fromDraft(draftReminder: DraftTaskReminder): List<TaskReminderPayload> {
            return if (draftReminder.remindAllAssignees) {
                // a single payload with user id -1 covers all assignees
                listOf(createPayload(draftReminder, -1))
            } else {
                draftReminder.userIds.map { createPayload(draftReminder, it.toLong()) }
            }
        }

        /**
         * The result keeps draft order: drafts A (users 3 and 5) and B (all assignees) give A/3,
         * A/5, B/-1.
         */
        fun fromDrafts(draftReminders: List<DraftTaskReminder>): List<TaskReminderPayload> {
            return draftReminders.map { fromDraft(it) }.flatten()
        }
    }

    /**
     * All seven fields are compared, so two payloads for the same user and date but with different
     * notes are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskReminderPayload) return false

        if (userId != other.userId) return false
        if (date != other.date) return false
        if (type != other.type) return false
        if (note != other.note) return false
        if (remindAllAssignees != other.remindAllAssignees) return false
        if (isRelative != other.isRelative) return false
        if (relativeDaysOffset != other.relativeDaysOffset) return false

        return true
    }

    /**
     * Booleans hash as 1 or 0 and a null note hashes as 0, which keeps this consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (if (remindAllAssignees) 1 else 0)
        result = 31 * result + (if (isRelative) 1 else 0)
        result = 31 * result + relativeDaysOffset
        return result
    }

    override fun toString(): String {
        return "CreateTaskReminderPayload(userId=$userId, date=$date, type=$type, note=$note, remindAllAssignees=$remindAllAssignees, isRelative=$isRelative, relativeNumberDays=$relativeDaysOffset)"
    }
}
