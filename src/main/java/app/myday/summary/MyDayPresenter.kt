/*
 * Connects three interactors (calendar events, My Day tasks and the current account) to the view
 * callbacks. Each inner listener writes what it receives into one shared MyDayStreams model and
 * usually also notifies listeners directly. The model's combined stream is forwarded to listeners
 * as a summary. onInitialized must run first: it attaches the listeners and opens the model
 * subscription, which unloadResources disposes. setEnabled passes the enabled state to every
 * interactor.
 */
package app.myday.summary

import app.account.presenter.UserAccountInteractor
import app.broadcast.BroadcastDispatcher
import app.cache.draft.listener.DraftItemListener
import app.calendar.CalendarEventsContract
import app.core.events.EventAwareCache
import app.core.paging.PageSource
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.myday.tasks.MyDayTaskList
import app.task.update.AssigneeListener
import app.task.update.TaskCompletionSetter
import app.tasks.contract.TaskListContract
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.me.CurrentAccount
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskInfo
import io.reactivex.disposables.Disposable
import java.util.Date
import timber.log.Timber

class MyDayPresenter(
        private val calendarEventsInteractor: CalendarEventsContract,
        private val tasksInteractor: MyDayTaskList,
        private val userAccountInteractor: UserAccountInteractor,
        eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, MyDayView.MyDayViewCallback>(eventManager),
        MyDayView,
        TaskCompletionSetter,
        AssigneeListener {

    /**
     * Shared by all inner listeners. Every set, upsert and emit call here feeds combinedStream, so
     * summaries reflect tasks, events and the user name together.
     */
    private val model = MyDayStreams()
    /**
     * Holds the only live subscription to the model. It is replaced in subscribeToModel and
     * disposed in unloadResources.
     */
    private var calendarSubscription: Disposable? = null

    /**
     * Registers the attendees callback before subscribing, so people results have a receiver once
     * the summary stream is running.
     */
    private fun attachCalendarListener() {
        calendarEventsInteractor.setAttendeesCallback(ParticipantsListener())
        subscribeToModel()
    }

    /**
     * Both pages are stored in the model before listeners are notified, so the direct callback and
     * the next summary carry the same pages.
     */
    private fun applyCalendarEvents(
            allDayEvents: CalendarEventPage,
            timedEvents: CalendarEventPage,
            params: DataParams) {
        model.setAllDayEvents(allDayEvents)
        model.setTimedEvents(timedEvents)
        notifyListeners { it.onEventsLoaded(allDayEvents, timedEvents, params) }
    }

    private fun subscribeToModel() {
        // Disposing the previous subscription first keeps at most one alive. Without it, a second
        // call would deliver every summary twice.
        calendarSubscription?.dispose()
        // An InteractorDataLoadException is passed to listeners with its network flag and params.
        // Any other error goes only to Timber.e.
        calendarSubscription = model.combinedStream.subscribe(
                { data ->
                    notifyListeners { it.onSummaryLoaded(data) }
                },
                { e ->
                    if (e is InteractorDataLoadException)
                        notifyListeners { it.onTasksLoadError(e.isNetworkError, e.params) }
                    else Timber.e(e)
                })
    }

    /**
     * The three interactors get their listeners before attachCalendarListener subscribes to the
     * model.
     */
    override fun onInitialized() {
        attachInteractor(tasksInteractor, taskListener)
        attachInteractor(userAccountInteractor, UserInfoListener())
        attachInteractor(calendarEventsInteractor, CalendarEventsListener())
        attachCalendarListener()
    }

    /**
     * The base state is set first, then the same flag goes to each interactor in turn.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        calendarEventsInteractor.setEnabled(enabled)
        tasksInteractor.setEnabled(enabled)
        userAccountInteractor.setEnabled(enabled)
    }

    /**
     * calendarSubscription is not cleared, so a repeat call disposes it again, which RxJava treats
     * as a no-op.
     */
    override fun unloadResources() {
        super.unloadResources()
        calendarSubscription?.dispose()
    }


    /**
     * Passed straight to the task interactor; the presenter keeps no state for it.
     */
    override fun onAssigneesLoaded(listener: DraftItemListener<List<Long>, Task>?) {
        tasksInteractor.onAssigneesLoaded(listener)
    }

    override fun setCompleted(taskId: Long, completed: Boolean) {
        tasksInteractor.setCompleted(taskId, completed)
    }

    /**
     * Built once per presenter, so onInitialized attaches this exact instance.
     */
    private val taskListener = MyDayTaskListener()
    internal inner class MyDayTaskListener : TaskListContract.TaskListener<List<MyDayTask>, MyDayTask> {
        fun addTask(task: MyDayTask, params: DataParams) {
            // Upsert inserts the task or replaces the one with the same id in the model.
            model.upsertTask(task)
            notifyListeners { it.onTaskUpdateError(task, params) }
        }

        // Replaces the model's whole task list rather than merging into it.
        fun setTasks(tasks: List<MyDayTask>, params: DataParams) {
            model.setTasks(tasks)
            notifyListeners { it.onTasksLoaded(tasks, params) }
        }

        fun updateTask(task: MyDayTask, params: DataParams) {
            model.upsertTask(task)
            notifyListeners { it.onTaskLoadError(task, params) }
        }

        override fun onTasksLoaded() {}

        fun onTick(taskId: Long) {
            refreshWhenIdle()
            notifyListeners { it.onTaskRemoved(taskId) }
        }

        override fun onTimeout(taskId: Long) {
            Timber.i(
                    "onRemoveFromDataSet() not implemented in " +
                            this@MyDayPresenter.className())
        }

        override fun onLoadComplete() {
            Timber.i("onClearDataSet() not implemented in " + this@MyDayPresenter.className())
        }

        // Interactor entry points map onto the helpers above: one entity goes to updateTask, a
        // full list to setTasks, and an update to addTask.
        override fun onEntity(data: MyDayTask, params: DataParams) {
            updateTask(data, params)

        }

        override fun onData(data: List<MyDayTask>, params: DataParams) {
            setTasks(data, params)
        }

        override fun onTaskUpdated(task: MyDayTask, params: DataParams) {
            addTask(task, params)
        }

        // Marks the task side of the model as failed, so the combined stream can report the error
        // too.
        override fun showErrorWithParams(isNetworkError: Boolean, params: DataParams) {
            model.emitTasksError(isNetworkError, params)
            notifyListeners { it.onEventsLoadError(isNetworkError, params) }
        }
    }

    /**
     * Registered via attachCalendarListener. People go straight to listeners and are never stored
     * in the model.
     */
    internal inner class ParticipantsListener : CalendarEventsContract.AttendeesCallback {

        override fun onSecondaryData(people: List<Person>) {
            notifyListeners { it.onPeopleLoaded(people) }
        }

        /**
         * The callback has no params of its own, so default params are used.
         */
        override fun showError(isNetworkError: Boolean) {
            notifyListeners { it.onUserLoadError(isNetworkError, DataParams.defaultParams()) }
        }
    }

    /**
     * onLoadComplete and requestLoad both publish empty pages through loadEvents. Only
     * onEventsLoaded publishes real pages.
     */
    internal inner class CalendarEventsListener : CalendarEventsContract.DefaultView() {

        override fun onLoadComplete() {
            loadEvents(DataParams.defaultParams())
        }

        // Publishes empty all-day and timed event pages.
        private fun loadEvents(params: DataParams) {
            applyCalendarEvents(CalendarEventPage.empty(), CalendarEventPage.empty(), params)
        }

        /**
         * Routes through onTimeout, so a tick also refreshes and reports the id as selected.
         */
        override fun onTick(taskId: Long) {
            onTimeout(taskId)
        }

        override fun onTimeout(taskId: Long) {
            refreshWhenIdle()
            notifyListeners { it.onTaskSelected(taskId) }
        }

        override fun requestLoad(params: DataParams) {
            loadEvents(params)
        }

        /**
         * A single event only triggers a refresh; the event itself is not stored.
         */
        override fun onEntity(data: CalendarEvent, params: DataParams) {
            refreshWhenIdle()
        }

        override fun showErrorWithParams(isNetworkError: Boolean, params: DataParams) {
            model.emitEventsError(isNetworkError, params)
            notifyListeners { it.onUserLoadError(isNetworkError, params) }
        }

        /**
         * eventsDate and the empty flag are dropped. Only the two pages and params move on.
         */
        override fun onEventsLoaded(eventsDate: Date, allDayEvents: CalendarEventPage, timedEvents: CalendarEventPage, empty: Boolean, params: DataParams) {
            applyCalendarEvents(allDayEvents, timedEvents, params)
        }

    }

    /**
     * Writes only to the model; listeners see the user through the next summary or the emitted
     * error.
     */
    private inner class UserInfoListener : DataCallback<CurrentAccount> {

        override fun onData(data: CurrentAccount, params: DataParams) {
            // A null first name becomes an empty string, so the model always gets a non-null
            // value.
            model.setUserName(data.account.userBaseInfo.firstName ?: "")
        }

        override fun showErrorWithParams(isNetworkError: Boolean, params: DataParams) {
            model.emitUserError(isNetworkError, params)
        }
    }
}
