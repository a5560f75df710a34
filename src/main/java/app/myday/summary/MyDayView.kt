package app.myday.summary

import app.data.loader.ListController
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.myday.model.MyDayData
import app.task.update.AssigneeListener
import app.task.update.TaskCompletionSetter
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.task.MyDayTask

/**
 * Combines list loading with task completion and assignee updates for one screen.
 */
interface MyDayView :
    ListController<Unit, MyDayView.MyDayViewCallback>,
    TaskCompletionSetter,
    AssigneeListener {

    /**
     * The generic data and error hooks are final no-ops, so subclasses handle only the specific
     * loads, errors and selections declared below.
     */
    abstract class MyDayViewCallback : DataCallback<Unit> {

        /** Invoked when loader finishes loading tasks. */
        abstract fun onTasksLoaded(tasks: List<MyDayTask>, params: DataParams)
        /** Invoked when loader errors to load tasks. */
        abstract fun onTasksLoadError(forceRefresh: Boolean, params: DataParams)
        /** Invoked when loader finishes loading events. */
        abstract fun onEventsLoaded(timedEvents: CalendarEventPage,
                allDayEvents: CalendarEventPage, params: DataParams)
        /** Invoked when loader errors to load events. */
        abstract fun onEventsLoadError(forceRefresh: Boolean, params: DataParams)
        /** Invoked when a task is removed. */
        abstract fun onTaskRemoved(taskId: Long)
        /** Invoked when loader errors to load task. */
        abstract fun onTaskLoadError(task: MyDayTask, params: DataParams)
        /** Invoked when updating a task fails. */
        abstract fun onTaskUpdateError(task: MyDayTask, params: DataParams)
        /** Invoked when loading the current user fails. */
        abstract fun onUserLoadError(forceRefresh: Boolean, params: DataParams)
        /** Invoked when people are loaded */
        abstract fun onPeopleLoaded(people: List<Person>)
        /** Invoked when task's summary section data are loaded. */
        abstract fun onSummaryLoaded(summary: MyDayData)
        /** Invoked when a task is selected */
        abstract fun onTaskSelected(taskId: Long)

        // region Not Implemented

        final override fun onData(data: Unit, params: DataParams) {
        }
        /**
         * This generic error path is empty, so errors reach the view only through the specific
         * load-error and update-error callbacks.
         */
        final override fun showErrorWithParams(forceRefresh: Boolean, params: DataParams) {
        }

        // endregion

    }

}
