/*
 * Holds the latest tasks, timed events, all-day events and user name for the My Day summary and
 * merges them into one MyDayData stream. Each setter pushes into its own subject, and
 * combinedStream emits only after every source has emitted at least once. The three
 * PublishSubjects do not replay values, so a subscriber must attach before the setters run. Tasks
 * are also kept in a local list so upsertTask can replace or add a single task and then re-emit
 * the whole list. Each error method ends its subject, and that ends combinedStream with the same
 * error.
 */
package app.myday.summary

import app.interactor.params.DataParams
import app.myday.model.MyDayData
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.task.MyDayTask
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class MyDayStreams() {

    private val tasksSubject: PublishSubject<List<MyDayTask>> = PublishSubject.create()
    private val allDayEventsSubject: PublishSubject<CalendarEventPage> = PublishSubject.create()
    private val timedEventsSubject: PublishSubject<CalendarEventPage> = PublishSubject.create()
    /**
     * A BehaviorSubject replays its latest value, so the name seeded in init lets the combination
     * proceed before any real name arrives.
     */
    private val userNameSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val tasks: MutableList<MyDayTask> = mutableListOf()

    /**
     * Combines events and tasks into a count and current user name.
     */
    private val eventsTasksCombiner: Function4<List<MyDayTask>, CalendarEventPage, CalendarEventPage, String, MyDayData> =
        Function4 { tasks, timedEvents, allDayEvents, userName ->
            val activeTasks = tasks.filter { it.isActive() }
            // Only active tasks are counted: five tasks with two inactive give 3.
            val taskCount = activeTasks.size
            // With 4 timed events and 1 all-day event this total is 5, and both counts are also
            // passed to MyDayData on their own.
            val eventCounts = timedEvents.list().size + allDayEvents.list().size
            MyDayData(userName, taskCount, eventCounts, timedEvents.list().size, allDayEvents.list().size)
        }
    val combinedStream: Observable<MyDayData>

    init {
        userNameSubject.onNext("")
        // The order of the sources must match the combiner's parameters: tasks, then timed events,
        // then all-day events, then name.
        combinedStream = Observable.combineLatest(tasksSubject, timedEventsSubject, allDayEventsSubject, userNameSubject, eventsTasksCombiner)
    }

    fun setAllDayEvents(events: CalendarEventPage) {
        allDayEventsSubject.onNext(events)
    }

    fun emitEventsError(forceRefresh: Boolean, params: DataParams) {
        // Both event subjects are failed, but combinedStream ends with whichever error arrives
        // first.
        allDayEventsSubject.onError(
            InteractorDataLoadException(
                forceRefresh, params, "Unable to load all-day events"
            )
        )
        timedEventsSubject.onError(
            InteractorDataLoadException(
                forceRefresh, params, "Unable to load timed events"
            )
        )
    }

    fun emitUserError(forceRefresh: Boolean, params: DataParams) {
        userNameSubject.onError(
            InteractorDataLoadException(
                forceRefresh, params, "Unable to load current user"
            )
        )
    }

    fun setUserName(name: String) {
        userNameSubject.onNext(name)
    }

    fun upsertTask(task: MyDayTask) {
        val index = tasks.indexOfFirst { it.id == task.id }

        // A known task is replaced and re-emitted even if it is no longer active. An unknown
        // inactive task is ignored and causes no emission.
        if (index != -1) {
            tasks[index] = task
            tasksSubject.onNext(tasks)
        } else if (task.isActive()) {
            tasks.add(task)
            tasksSubject.onNext(tasks)
        }
    }

    fun emitTasksError(forceRefresh: Boolean, params: DataParams) {
        tasksSubject.onError(
            InteractorDataLoadException(
                forceRefresh, params, "Unable to load tasks"
            )
        )
    }

    fun setTasks(tasks: List<MyDayTask>) {
        // The existing list is refilled in place, so later upserts act on these tasks.
        this.tasks.clear()
        this.tasks.addAll(tasks)
        tasksSubject.onNext(this.tasks)
    }

    fun setTimedEvents(events: CalendarEventPage) {
        timedEventsSubject.onNext(events)
    }

}
