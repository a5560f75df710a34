/*
 * Calendar event row model. Its change tracking counts another item as the same only when id,
 * title, start time and the all-day flag all match.
 */
package com.zalvalin.projects.core.globalhome.model

import app.observable.ObservableModel
import java.util.Date

class TitledEventItem(id: Long, val title: String, val startTime: Date,  val isAllDay: Boolean) : ObservableModel(id) {

    override fun isTracked(other: Any): Boolean {
        if (other !is TitledEventItem) return false
        return id == other.id
                && title == other.title
                && startTime == other.startTime
                && isAllDay == other.isAllDay
    }

}
