package com.zalvalin.projects.core.calendar.detail.date

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection
import java.util.Date
import java.util.Locale

/**
 * Detail date item which represents the end date of the event
 *
 * @constructor Creates an end date detail date item
 * @param allDay true to enable all day detail dates
 */
class EndDateDetail(locale: Locale, allDay: Boolean, withTime: Boolean, date: Date?) :
        DateDetail(locale, EventDetailSection.DETAIL_END_DATE, StringIds.endDateTitle, allDay, withTime, date, StringIds.endDateDefault, ResourceIds.endDate)
