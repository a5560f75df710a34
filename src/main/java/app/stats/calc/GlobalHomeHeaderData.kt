/*
 * A smaller snapshot for the home header: the account's calendar-access flag plus a next-event
 * lookup that yields null until events are loaded.
 */
package app.stats.calc

import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.me.CurrentAccount
import java.util.Date

data class GlobalHomeHeaderData(
    val currentUser: CurrentAccount,
    val events: EventsState
) : PageSource {
    private val calendarEnabled = currentUser.canAccessCalendar

    val isCalendarEnabled get() = calendarEnabled

    fun getNextEvent(now: Date) = (events as? EventsState.Data)?.getNextEvent(now)
}
