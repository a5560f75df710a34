/*
 * Lists a task's time logs through TimeLogListPresenter, passing the repository, people lookup and
 * event dispatcher straight to it and changing only the page size.
 */
package app.task.list.extra

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.people.PeopleListView
import app.timelog.actions.TimeLogListPresenter
import app.timelog.query.TimeLogRepository

/**
 * Presenter for task time logs.
 */
class TimeLogPresenter(
    timeLogsRepo: TimeLogRepository,
    peopleByIdInteractor: PeopleListView,
    eventManager: BroadcastDispatcher<AppEventType>
) : TimeLogListPresenter(timeLogsRepo, peopleByIdInteractor, eventManager), TaskExtras {

    /**
     * Fixes the page size at 200 time logs.
     */
    override fun getSize2(): Int = 200
}
