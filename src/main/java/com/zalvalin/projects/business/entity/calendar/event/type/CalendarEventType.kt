/*
 * Models a calendar event type with a name and an optional color. The companion offers a default
 * instance with id 0 and an empty name, and a check that matches that id, where null never counts.
 */
package com.zalvalin.projects.business.entity.calendar.event.type

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
class CalendarEventType(
        id: Long,
        val name: String,
        val color: String?
) : BusinessIdEntity(id) {

    companion object {

        val DEFAULT = CalendarEventType(DEFAULT_EVENT_TYPE_ID, "", null)

        @JvmStatic
        fun isDefaultEventTypeId(id: Long?): Boolean {
            return id != null && id == DEFAULT_EVENT_TYPE_ID
        }

        private const val DEFAULT_EVENT_TYPE_ID = 0L
    }
}
