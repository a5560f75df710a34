/*
 * Holds the account, calendar events and stats in behavior subjects and republishes them as home
 * snapshots. headerStream combines account and events, and statStream adds stats. Because
 * combineLatest waits for every source, neither stream emits until setCurrentUser has been called.
 * Event edits read the latest state, transform it and push it back, which makes subscribers
 * rebuild their snapshots.
 */
package app.stats.calc

import app.entity2.updateEntity
import app.entity2.removeEntity
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.me.CurrentAccount
import com.zalvalin.projects.business.entity.stats.GlobalUserStats
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

class HomeDataStore {
    private val userSubject = BehaviorSubject.create<CurrentAccount>()
    private val eventsSubject = BehaviorSubject.create<EventsState>()
    private val statsSubject = BehaviorSubject.create<StatsState>()

    /**
     * The !! holds because init seeds this subject with Unloaded.
     */
    private val currentEvents: EventsState
        get() = eventsSubject.value!!

    private val headerCombiner = BiFunction<CurrentAccount, EventsState, GlobalHomeHeaderData> { user, events ->
        GlobalHomeHeaderData(
            currentUser = user,
            events = events
        )
    }

    private val statCombiner = Function3<CurrentAccount, EventsState, StatsState, GlobalHomeData> { user, events, stats ->
        GlobalHomeData(
            currentUser = user,
            events = events,
            stats = stats,
        )
    }

    val headerStream: Observable<GlobalHomeHeaderData> = Observable.combineLatest(
        userSubject,
        eventsSubject,
        headerCombiner
    )

    val statStream: Observable<GlobalHomeData> = Observable.combineLatest(
        userSubject,
        eventsSubject,
        statsSubject,
        statCombiner
    )

    /**
     * Seeding events and stats here means the combined streams need only an account before they
     * start emitting.
     */
    init {
        eventsSubject.onNext(EventsState.Unloaded)
        statsSubject.onNext(StatsState.Idle)
    }

    private fun emitEvents(events: EventsState) {
        eventsSubject.onNext(events)
    }

    /**
     * Runs transform on the timed list (timed = true) and on the all-day list (false), then emits
     * the result even when it is unchanged. It returns whether anything changed. If events are not
     * loaded, it returns false without emitting.
     */
    private fun applyToEvents(transform: (List<CalendarEvent>, timed: Boolean) -> List<CalendarEvent>): Boolean {
        val events: EventsState = currentEvents
        if (events !is EventsState.Data) {
            return false
        }
        val updated = events.copy(
            timedEvents = transform(events.timedEvents, true),
            allDayEvents = transform(events.allDayEvents, false)
        )
        emitEvents(updated)
        return events != updated
    }

    fun removeEvent(id: Long): Boolean {
        return applyToEvents { events, _ ->
            events.removeEntity(id)
        }
    }

    /**
     * The event is updated or appended in the list that matches its timed flag and removed from
     * the other, so moving it between timed and all-day takes one call.
     */
    fun updateEvent(event: CalendarEvent): Boolean {
        return applyToEvents { events, timed ->
            if (event.isTimedEvent == timed) {
                events.updateEntity(event, append = true)
            } else {
                events.removeEntity(event.id)
            }
        }
    }

    /**
     * Loaded data is re-emitted so that subscribers build fresh snapshots. Any other state becomes
     * Loading.
     */
    fun refreshEvents() {
        val events = currentEvents
        if (events is EventsState.Data) {
            emitEvents(events)
        } else {
            eventsSubject.onNext(EventsState.Loading)
        }
    }

    fun setEvents(events: EventsState.Data) {
        eventsSubject.onNext(events)
    }

    fun setCurrentUser(user: CurrentAccount) {
        userSubject.onNext(user)
    }

    private val currentStats
        get() = statsSubject.value

    /**
     * An error never replaces loaded stats; the existing Data is re-emitted instead.
     */
    fun setStatsError(isNetwork: Boolean, params: DataParams) {
        val stats = currentStats
        if (stats is StatsState.Data) {
            statsSubject.onNext(stats)
            return
        } else {
            statsSubject.onNext(StatsState.Error(isNetwork, params))
        }
    }

    fun setStats(stats: GlobalUserStats) {
        statsSubject.onNext(StatsState.Data(stats))
    }
}
