/*
 * Computes an event's relative-time info: a text, a colour and whether to show it, all derived
 * from currentTime through the three supplied functions and the event's EventTimeDetail.
 * createInfo is the entry point and recomputes all three on every call, so setting currentTime
 * changes the next result. An event that is over yields an empty text, colour 0 and
 * showRelativeTime false.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import android.content.res.Resources
import app.observable.isModelEqual
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.util.RelativeTimeFormatter
import java.util.Date

class RelativeTimeDetail(
    private val eventUiModel: CalendarEventItem,
    private val minutesFromEvent: (Date) -> Long,
    private val isToday: (Date) -> Boolean,
    private val isOver: (Date) -> Boolean,
    currentTime: Date
) : DetailItem(EventDetailSection.TIME_INFO) {

    /**
     * Plain value holder; equals and hashCode cover all three fields, so two infos built from the
     * same state compare equal.
     */
    class RelativeTimeInfo(val value: String, val color: Int, val showRelativeTime: Boolean) {
        override fun equals(aOther: Any?): Boolean {
            if (this === aOther) return true
            if (aOther !is RelativeTimeInfo) return false
            return value == aOther.value && color == aOther.color && showRelativeTime == aOther.showRelativeTime
        }

        override fun hashCode(): Int {
            var result = value.hashCode()
            result = result * 31 + color
            result = result * 31 + (if (showRelativeTime) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "RelativeTimeInfo(value=$value, color=$color, showRelativeTime=$showRelativeTime)"
        }
    }

    companion object {
        /**
         * One formatter shared by every instance through the companion.
         */
        private val relativeTimeFormatter = RelativeTimeFormatter()
    }

    var currentTime: Date by createSingleProperty(currentTime)

    private fun colorForMinutes(colorUnderTen: Int, colorUnderHour: Int, colorDefault: Int): Int {
        // Strict thresholds: 9 minutes picks colorUnderTen, 10 to 59 colorUnderHour, 60 or more
        // colorDefault; negative values fall in the first bucket.
        val minutesBetween = minutesFromEvent(currentTime)
        return when {
            minutesBetween < 10 -> colorUnderTen
            minutesBetween < 60 -> colorUnderHour
            else -> colorDefault
        }
    }

    private fun getColor(): Int {
        var color = ThemeAttrs.eventTimeDefault
        val warningColor = ThemeAttrs.eventTimeWarning
        val todayColor = ThemeAttrs.eventTimeToday

        // Checks run in order: over, then today, then in progress; if none applies the default
        // colour stays.
        when {
            // Events that are over get no colour
            isOver(currentTime) -> {
                color = 0
            }

            isToday(currentTime) -> {
                // Only same-day events are coloured by how soon they start; others use the today colour
                color = if (eventUiModel.datesRange.isSameDayEvent()) {
                    // Here the under-ten colour is the today colour and the under-hour one the
                    // warning colour, e.g. 5 minutes gives todayColor, 45 warningColor and 90 the
                    // default.
                    colorForMinutes(colorUnderTen = todayColor, colorUnderHour = warningColor, colorDefault = color)
                } else {
                    todayColor
                }
            }

            eventUiModel.datesRange.isInProgress(currentTime) -> {
                color = warningColor
            }
        }

        return color
    }

    private fun formatRelativeTime(resources: Resources, millis: Long): String {
        return relativeTimeFormatter.formatRelativeTime(resources, millis, eventUiModel.datesRange.copyStartDate()).toString()
    }

    private fun buildValue(resources: Resources): String {
        if (isOver(currentTime)) return ""

        val time = currentTime.time

        return when {
            isToday(currentTime) -> {
                if (eventUiModel.datesRange.isSameDayEvent()) {
                    // Zero or negative minutes means the start has been reached, shown as the now
                    // string rather than a relative time.
                    if (minutesFromEvent(currentTime) <= 0) {
                        resources.getString(R.string.now)
                    } else {
                        formatRelativeTime(resources, time)
                    }
                } else {
                    // Today on an event that is not same-day shows its place in the range, e.g.
                    // (2, 3) for the second day of three.
                    resources.getString(R.string.event_day_position,
                        eventUiModel.datesRange.dayPosition.first,
                        eventUiModel.datesRange.dayPosition.second
                    )
                }
            }

            else -> {
                formatRelativeTime(resources, time)
            }
        }
    }

    override fun isTracked(other: Any): Boolean {
        if (other !is RelativeTimeDetail) return false
        // Only currentTime and the event model are compared; the supplied functions are not.
        return currentTime == other.currentTime && eventUiModel.isModelEqual(other.eventUiModel)
    }

    fun getEventDetail(): EventTimeDetail {
        return eventUiModel.datesRange
    }

    fun createInfo(resources: Resources): RelativeTimeInfo {
        return RelativeTimeInfo(buildValue(resources), getColor(), !isOver(currentTime))
    }

}
