/*
 * Holds a task reminder while it is being edited, before it is saved. canSave requires a date, a
 * type and at least one user, while isEmpty compares the draft with an all-default instance.
 * fromTaskReminderInfo turns a task list's default reminder into a draft.
 */
package com.zalvalin.projects.business.entity.task.reminder

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.tasklist.TaskListDefaultReminderInfo
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class DraftTaskReminder(
    val userIds: List<Long> = emptyList(),
    val remindAllAssignees: Boolean = false,
    val date: Date? = null,
    val type: String? = null,
    val note: String? = null,
    val relativeDaysOffset: Int? = null
) : DraftEntity {
    /**
     * True whenever an offset is present, even an offset of zero.
     */
    val isRelative: Boolean
        get() = (relativeDaysOffset != null)

    override fun canSave(): Boolean {
        return (date != null) && (type != null) && (userIds.isNotEmpty())
    }

    override fun isEmpty(): Boolean {
        // Data-class equality compares all six properties, so changing any one of them from its
        // default makes the draft non-empty.
        return (this == EMPTY)
    }

    companion object {
        private val EMPTY: DraftTaskReminder = DraftTaskReminder()

        // Builds a reminder for the given task list default, or null when no date applies.
        fun fromTaskReminderInfo(
            taskReminderInfo: TaskListDefaultReminderInfo,
            date: Date?
        ): DraftTaskReminder? {
            // Returns null if the date is null or getReminderDate yields null. Otherwise the draft
            // targets only the default's user and has remindAllAssignees set to false.
            return date
                ?.let { taskReminderInfo.getReminderDate(it) }
                ?.let {
                    return DraftTaskReminder(
                        listOf(taskReminderInfo.userId),
                        false,
                        it,
                        taskReminderInfo.type,
                        taskReminderInfo.note,
                        taskReminderInfo.relativeDaysOffset
                    )
                }
        }
    }
}
