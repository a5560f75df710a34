/*
 * Registers one delete listener each for tasks, calendar events and time logs on its matching
 * source, and later removes those same instances. Because the listeners are held as fields,
 * detachListeners removes exactly the objects attachListeners added. Calling attachListeners twice
 * without a detach hands each source the same listener again.
 */
package com.zalvalin.projects.core.notification

import com.zalvalin.projects.core.calendar.event.detail.factory.CalendarEventDeleteHandler
import com.zalvalin.projects.core.taskdelete.TaskDeleteEntityFeedback
import com.zalvalin.projects.core.timelog.delete.TimeLogDescriptionProvider
import calendar.event.delete.CalendarEventRepositoryContract
import app.task.lookup.TaskLookup
import app.timelog.delete.TimeLogSource

class DeleteListenersBinder(
    private val deleteTaskInteractor: TaskLookup,
    private val deleteTaskListener: TaskDeleteEntityFeedback,

    private val deleteCalendarEventInteractor: CalendarEventRepositoryContract,
    private val deleteCalendarEventListener: CalendarEventDeleteHandler,

    private val deleteTimeLogInteractor: TimeLogSource,
    private val deleteTimeLogListener: TimeLogDescriptionProvider,
) {
    fun attachListeners() {
        deleteTaskInteractor.addListener(deleteTaskListener)
        deleteCalendarEventInteractor.addListener(deleteCalendarEventListener)
        deleteTimeLogInteractor.addListener(deleteTimeLogListener)
    }

    /**
     * Removes each listener from the same source it was added to in attachListeners.
     */
    fun detachListeners() {
        deleteTaskInteractor.removeListener(deleteTaskListener)
        deleteCalendarEventInteractor.removeListener(deleteCalendarEventListener)
        deleteTimeLogInteractor.removeListener(deleteTimeLogListener)
    }
}
