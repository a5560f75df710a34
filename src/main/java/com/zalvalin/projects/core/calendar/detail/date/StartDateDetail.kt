package com.zalvalin.projects.core.calendar.detail.date

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection
import java.util.Date
import java.util.Locale

/**
 * Detail date item which represents the start date of the event
 * @param allDay true to enable all day detail dates
 *
 * @constructor Creates a start date detail date item
 */
class StartDateDetail(locale: Locale, allDay: Boolean, withTime: Boolean, date: Date?) :
        DateDetail(locale, EventDetailSection.DETAIL_START_DATE, StringIds.startDateTitle, allDay, withTime, date, StringIds.startDateDefault, ResourceIds.startDate)
