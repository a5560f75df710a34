/*
 * Declares what a date-driven, paged source of calendar events offers and what its views receive.
 * Callers set eventsDate to pick a day and may register an attendees callback. Views get each
 * loaded day as two pages, all-day and timed, plus item, tick and requestLoad callbacks.
 */
package app.calendar

import app.cache.holder.DataListener as ItemListener
import app.cache.holder.TickListener
import app.loader.callback.StatusCallback
import app.pagination.LoadableData
import app.paging.listener.DataListener
import app.interactor.params.DataParams
import app.listener.StringListener
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.people.Person
import java.util.Date

interface CalendarEventsContract : LoadableData<CalendarEventPage, CalendarEventsContract.View2>, StringListener {

    fun now(): Date

    fun setAttendeesCallback(callback: AttendeesCallback?)

    var eventsDate: Date

    interface AttendeesCallback : StatusCallback<List<Person>>

    interface View2 : DataListener<CalendarEventPage>, ItemListener<CalendarEvent>, TickListener {
        /**
         * The presenter passes the day recorded when the fetch started as date, and the
         * stale-cache flag as notify.
         */
        fun onEventsLoaded(
            date: Date,
            allEvents: CalendarEventPage,
            timedEvents: CalendarEventPage,
            notify: Boolean,
            params: DataParams
        )

        fun requestLoad(params: DataParams)
    }

    /**
     * Views that have no use for raw pages can extend this and ignore onData.
     */
    abstract class DefaultView : View2 {

        public override fun onData(data: CalendarEventPage, params: DataParams) {
            // No-op by default
        }

    }

}
