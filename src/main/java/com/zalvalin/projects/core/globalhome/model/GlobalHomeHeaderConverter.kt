/*
 * Turns GlobalHomeHeaderData into one of three header models, chosen by the events state: Data
 * gives an EventSummaryHeader with counts and the next event, Loading gives an EventLoadingHeader,
 * and Unloaded gives an EventLoadFailedHeader. Each map call takes a single now and shares it
 * across the next-event lookup, the in-progress check and the header, so all of them agree on the
 * moment.
 */
package com.zalvalin.projects.core.globalhome.model

import com.zalvalin.launchpad.entity.account.model.TeamworkUserBaseInfo
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import app.stats.calc.EventsState
import app.stats.calc.GlobalHomeHeaderData
import converter.EntityMapper
import java.util.Date

class GlobalHomeHeaderConverter : EntityMapper<GlobalHomeHeaderData, GlobalHomeHeaderUiModel> {

    /**
     * The event title must be non-null, or this throws a NullPointerException.
     */
    private fun mapNextEvent(event: CalendarEvent, now : Date): TitledEventItem {
        return TitledEventItem(
            event.id,
            event.details.title!!,
            event.startTime,
            event.isInProgress(now))
    }

    override fun map(entity: GlobalHomeHeaderData): GlobalHomeHeaderUiModel {
        val now = Date()
        val currUser: TeamworkUserBaseInfo = entity.currentUser.account.userBaseInfo
        val nextEvent = entity.getNextEvent(now)?.let { mapNextEvent(it, now) }
        return when(val events = entity.events) {
            is EventsState.Data -> EventSummaryHeader(
                PageType.HEADER.index.toLong(),
                isFirstOpen = false,
                avatarUrl = currUser.avatarUrl,
                userFirstName = currUser.firstName,
                hasAllDayEvents = entity.isCalendarEnabled,
                allDayCount = events.allDayCount,
                pastTimedCount = events.timedCount,
                nextEvent = nextEvent,
                now = now)
            is EventsState.Loading -> EventLoadingHeader(
                PageType.HEADER.index.toLong(),
                isFirstOpen = false,
                avatarUrl = currUser.avatarUrl,
                userFirstName = currUser.firstName,
                hasAllDayEvents = entity.isCalendarEnabled,
                now = now)
            is EventsState.Unloaded -> EventLoadFailedHeader(
                PageType.HEADER.index.toLong(),
                isFirstOpen = false,
                avatarUrl = currUser.avatarUrl,
                userFirstName = currUser.firstName,
                hasAllDayEvents = entity.isCalendarEnabled,
                now = now)
        }
    }
}
