/*
 * Maps a time log API response to the TimeLog entity. Most fields are copied directly and two are
 * derived: a deleted flag from the status text, and date info whose end is the start plus the
 * logged hours and minutes. Start and end are reformatted with Iso8601Dates.formatCompact, while
 * the created and updated timestamps pass through unchanged.
 */
package app.timelog

import app.network.mapper.ResponseMapper
import app.dates.addCalendarField
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.TimeLogDateInfo
import com.zalvalin.projects.data.time.log.api.response.TimeLogResponse
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeLogConverter : ResponseMapper<TimeLogResponse, TimeLog> {

    override fun mapEntity(response: TimeLogResponse): TimeLog {
        return TimeLog(
                id = response.id,
                description = response.description,
                isBilled = response.isBilled,
                isBillable = response.isBillable,
                projectId = response.projectId,
                taskId = response.taskId,
                taskName = response.taskName,
                userId = response.userId,

                canEdit = response.canEdit,
                isDeleted = isDeleted(response.status),
                dateInfo = buildDateInfo(response.createdAt,
                        response.updatedDate,
                        response.date,
                        response.hours,
                        response.minutes)
        )
    }

    //region Helpers
    private fun isDeleted(status: String?): Boolean {
        // Only the exact lowercase "deleted" counts; null or any other status maps to false.
        return status == "deleted"
    }

    private fun buildDateInfo(createdAt: String,
                              updatedAt: String?,
                              startDateString: String,
                              hours: Int,
                              minutes: Int): TimeLogDateInfo {
        // For example, 1 hour and 30 minutes gives 60 + 30 = 90, so a start of 09:00 produces an
        // end of 10:30.
        val totalMinutes = hoursToMinutes(hours) + minutes
        val startDate = Iso8601Dates.parseCached(startDateString)
        // The end is derived rather than read from the response, so the duration fields alone
        // decide it.
        val endDate = startDate.addCalendarField(Calendar.MINUTE, totalMinutes)

        val startDateTimeString = Iso8601Dates.formatCompact(startDate)
        val endDateTimeString = Iso8601Dates.formatCompact(endDate)
        // Argument order is start, end, created, updated, and the updated value may be null.
        return (TimeLogDateInfo(startDateTimeString, endDateTimeString, createdAt, updatedAt))
    }

    fun hoursToMinutes(hours: Int): Int {
        // TimeUnit converts each hour to 60 minutes, so 2 hours becomes 120.
        return TimeUnit.MINUTES.convert(hours.toLong(), TimeUnit.HOURS).toInt()
    }
    //endregion
}
