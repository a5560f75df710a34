/*
 * Loads one calendar event type for the id set beforehand and delivers it to registered listeners
 * through the event-aware cache. setEventTypeId must be called before loadData. With a null id or
 * the default type id, no request runs and listeners get the default type directly, tagged with
 * the force flag.
 */
package calendar.eventtype

import app.broadcast.BroadcastDispatcher
import app.calendar2.CalendarRequests
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType

class CalendarEventTypeInteractor(
    private val eventsRepo: CalendarRequests,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<CalendarEventType, DataCallback<CalendarEventType>>(eventManager), CalendarEventTypeRepository {

    private var eventTypeId: Long? = null

    override fun loadData(forceCall: Boolean) {
        super.loadData(forceCall)

        eventTypeId?.also {
            if (!CalendarEventType.isDefaultEventTypeId(it)) { // The default type is delivered without a request
                executeRequestWithFlag(
                    eventsRepo.getEventType(it),
                    "callback_key_event_type",
                    forceCall
                )
                // Returning here skips the direct default delivery below, so listeners receive the
                // fetched type only when the request completes.
                return
            }
        }
        notifyListeners { listener ->
            listener.onData(
                CalendarEventType.DEFAULT,
                DataParams.FACTORY.create(forceCall)
            )
        }
    }

    override fun setEventTypeId(eventTypeId: Long?) {
        this.eventTypeId = eventTypeId
    }

    fun getEventTypeId(): Long? = eventTypeId
}
