/*
 * Holds the five fields kept for a calendar event that is included in another response.
 */
package com.zalvalin.projects.data.calendar.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CalendarEventIncludedResponse(
  val id: Long,
  val title: String,
  val startDate: String,
  val endDate: String,
  val allDay: Boolean,
) {
  /**
   * The constant's field list names exactly these five constructor properties and no others.
   */
  internal companion object {
    /** Get just the minimum details */
    internal const val PARAM_CALENDAR_EVENTS_SPARSE =
      "fields[calendarEvents]=id,title,startDate,endDate,allDay"
  }
}
