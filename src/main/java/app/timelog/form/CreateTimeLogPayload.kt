/*
 * Builds the create-time-log payload from an editor draft. fromDraft copies the ids, description,
 * billable flag, tags and completion flag straight across. It takes minutesDuration as minutes and
 * splits the draft's current start time into separate date and time strings, both using the
 * supplied time zone.
 */
package app.timelog.form

import app.dates.formatLocalDate
import app.dates.formatLocalTime
import app.text.SerializingBase
import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog
import java.util.TimeZone

data class CreateTimeLogPayload(
        override val personId: Long?,
        override val taskId: Long?,
        override val projectId: Long?,
        override val description: String?,
        override val minutes: Int,
        override val startDate: String,
        override val startTime: String,
        override val isBillable: Boolean?,
        override val tagIds: List<Long>?,
        override val markTaskComplete: Boolean?) : SerializingBase(), TimeLogForm {
    companion object Factory {
        fun fromDraft(draftTimeLog: DraftTimeLog, timeZone: TimeZone): CreateTimeLogPayload {
            return CreateTimeLogPayload(personId = draftTimeLog.personId,
                    taskId = draftTimeLog.taskId,
                    projectId = draftTimeLog.projectId,
                    description = draftTimeLog.description,
                    minutes = draftTimeLog.minutesDuration,
                    startDate = draftTimeLog.currentStartTimeOrDefault.formatLocalDate(timeZone),
                    startTime = draftTimeLog.currentStartTimeOrDefault.formatLocalTime(timeZone),
                    isBillable = draftTimeLog.isBillable,
                    tagIds = draftTimeLog.tagIds,
                    markTaskComplete = draftTimeLog.markTaskComplete)
        }
    }
}
