/*
 * Maps TimeLog entities to list row models, parsing both ISO 8601 bounds and capturing the clock
 * setting and locale current at mapping time.
 */
package com.zalvalin.projects.core.timelog.list

import app.locale.ExtendedContract
import converter.EntityMapper
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.time.log.TimeLog
import java.util.Date

class TimeLogUiModelMapper(
        private val systemSettingsProvider: ExtendedContract
) : EntityMapper<TimeLog, TimeLogUiModel> {
    override fun map(entity: TimeLog): TimeLogUiModel = TimeLogUiModel(
            id = entity.id,
            userId = entity.userId,
            description = entity.description,
            taskName = entity.taskName,
            startTime = parseDateTime(entity.dateInfo.startDate),
            endTime = parseDateTime(entity.dateInfo.endDate),
            isBillable = entity.isBillable,
            canEdit = entity.canEdit,
            use24HourClock = systemSettingsProvider.isToggled,
            locale = systemSettingsProvider.locale,
    )

    /**
     * When parseCompact returns null, the non-null assertion throws NullPointerException, so map
     * fails instead of building a row without times.
     */
    fun parseDateTime(dateTimeString: String): Date = Iso8601Dates.parseCompact(dateTimeString)!!
}
