/*
 * A snapshot of everything the home page shows, built from one event state, one stats state and
 * the current account. Each count is null while its source state is not loaded. The visible
 * sections depend on the account's flags.
 */
package app.stats.calc

import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.me.CurrentAccount
import java.util.Date

data class GlobalHomeData(
    val events: EventsState,
    val stats: StatsState,
    val currentUser: CurrentAccount,
) : PageSource {

    /*
        PUT ALL SOURCE DATA HERE
     */

    // Supplies "now" for the event calculations; read afresh on every access
    private var nowProvider: () -> Date = { Date() }

    private val currentDate: Date get() = nowProvider()

    /**
     * Any stats state other than Data leaves this value null, and with it every count derived from
     * stats.
     */
    private val userStats = (stats as? StatsState.Data)?.userStats
    private val taskStats = userStats?.tasks
    private val personalTaskStats = userStats?.personalTasks
    private val updateStats = userStats?.updates
    private val peopleStats = userStats?.people
    private val milestoneStats = userStats?.milestones

    val clockedInCount = peopleStats?.clockedIn
    val peopleCount = peopleStats?.count
    /**
     * This is null when there are no task stats; otherwise it is computed by
     * TaskStatsCalculator.getOverdueAndTodayCount.
     */
    val taskCount = taskStats?.let(TaskStatsCalculator::getOverdueAndTodayCount)
    val personalActiveCount = personalTaskStats?.active
    val milestonesToday = milestoneStats?.today
    val activityCount = updateStats?.activity
    val statusCount = updateStats?.statuses

    val eventCount = (events as? EventsState.Data)?.totalCount

    /**
     * Being lazy, this uses the time of first access rather than the time of construction, and
     * later reads return the cached value. It reads currentDate separately from nextEvent, so the
     * two can see different moments.
     */
    val upcomingCount by lazy {
        (events as? EventsState.Data)?.getUpcomingEvents(currentDate)
            ?.size
    }

    val nextEvent by lazy { (events as? EventsState.Data)?.getNextEvent(currentDate) }


    /*
        CALCULATED FIELDS
     */

    private val isCalendarEnabled: Boolean get() = currentUser.canAccessCalendar

    private val isPersonalTasksEnabled: Boolean get() = true

    private val isStatusesEnabled: Boolean get() = currentUser.isInternalUser

    private val isPeopleEnabled: Boolean get() = currentUser.isProjectManager

    private var forceRefresh: Boolean = false

    /**
     * The sections keep this order. takeIf turns a gated section into null when its flag is false,
     * and listOfNotNull then drops it.
     */
    val sections = listOfNotNull(
        HomeSection.MY_DAY,
        HomeSection.ACTIVITY,
        HomeSection.CALENDAR.takeIf { isCalendarEnabled },
        HomeSection.PERSONAL_TASKS.takeIf { isPersonalTasksEnabled },
        HomeSection.STATUSES.takeIf { isStatusesEnabled },
        HomeSection.PEOPLE.takeIf { isPeopleEnabled },
        HomeSection.ALL_TASKS,
    )


    /*
        INTRINSIC
     */

    fun isForceRefresh(): Boolean {
        // Nothing shown assigns forceRefresh after construction, so this returns false.
        return forceRefresh
    }


}
