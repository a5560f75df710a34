/*
 * Builds the header line for the loaded-events state. When a next event exists, the text names it,
 * with the title cut to 20 characters and the start time shown relative to the captured now.
 * Otherwise the text falls back to a count message, which prefers all-day events, then past timed
 * events, then a none message. Change tracking adds the counts and the next event to the
 * base-class comparison.
 */
package com.zalvalin.projects.core.globalhome.model

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.home2.RelativeTimeFormatter as GlobalHomeRelativeTimeFormatter
import com.zalvalin.projects.core.util.ProjectsStringUtils
import com.zalvalin.projects.core.util.RelativeTimeFormatter
import app.observable.isModelEqual
import java.util.Date

/**
 * Summarises the number of events the user has scheduled for today
 */
class EventSummaryHeader(
    private val itemId: Long,
    isFirstOpen: Boolean,
    avatarUrl: String?,
    userFirstName: String?,
    hasAllDayEvents: Boolean,
    private val allDayCount: Int?,
    private val pastTimedCount: Int?,
    private val nextEvent: TitledEventItem?,
    private val now: Date
) : GlobalHomeHeaderUiModel(
    itemId,
    isFirstOpen,
    avatarUrl,
    userFirstName,
    hasAllDayEvents,
    now
) {

    /**
     * Fixed at construction and returned by hasEventInfo, so a header that has only counts reports
     * no event info.
     */
    private val hasNextEvent = nextEvent != null

    private var formatter : RelativeTimeFormatter = GlobalHomeRelativeTimeFormatter()

    /**
     * Relative times are measured from the now passed to the constructor, not from the clock at
     * render time, so the same model renders the same text until it is rebuilt.
     */
    private fun formatRelativeTime(resources: Resources, date: Date): String {
        return formatter
            .formatTimeDifference(resources, now.time, date)
            .toString().decapitalize()
    }

    private fun getNextEventText(resources: Resources, event: TitledEventItem): String {
        return resources.getString(R.string.global_home_event_all_day,
            truncateTitle(event.title),
            formatRelativeTime(resources, event.startTime))
    }

    private fun getEventCountText(
        resources: Resources,
        numAllDayEvents: Int,
        numPastTimed: Int
    ): String {
        // Example: allDayCount 2 and pastTimedCount 5 take the all-day branch with the plural for
        // 2; 0 and 5 give the past message; 0 and 0 give the none message.
        return if (numAllDayEvents > 0)
            resources.getString(
                R.string.global_home_event_all_day_count,
                numAllDayEvents,
                resources.getQuantityString(R.plurals.global_home_all_day_events, numAllDayEvents))
        else if (numPastTimed > 0)
            resources.getString(R.string.global_home_event_timed_past)
        else
            resources.getString(R.string.global_home_event_none)
    }

    /**
     * The !! means that when nextEvent is null, both allDayCount and pastTimedCount must be
     * non-null, or a NullPointerException is thrown.
     */
    private fun buildHeaderText(resources: Resources): String =
        nextEvent?.let {
            if (it.isAllDay)
                getNextEventText(resources, it)
            else
                resources.getString(
                    R.string.global_home_event_upcoming,
                    truncateTitle(it.title),
                    formatRelativeTime(resources, nextEvent.startTime))
        } ?: getEventCountText(resources, allDayCount!!, pastTimedCount!!)

    private fun truncateTitle(title: String): String = ProjectsStringUtils.truncate(title, 20)

    override fun getHeaderText(resources: Resources): String = buildHeaderText(resources)

    override val isLoading: Boolean get() = false

    override fun hasEventInfo(): Boolean = hasNextEvent

    /**
     * Two headers are equal only if the base fields match, both counts match and the next events
     * compare equal through isModelEqual.
     */
    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other)
                && other is EventSummaryHeader
                && this.allDayCount == other.allDayCount
                && this.pastTimedCount == other.pastTimedCount
                && this.nextEvent isModelEqual other.nextEvent
    }
}
