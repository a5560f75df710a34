/*
 * Loads the list of calendar event types with a cache-first strategy and hands each delivered list
 * to listeners with the default type placed in front. loadData starts the request under a fixed
 * callback key. createDeliveryAction then builds the extended list once per result and shares that
 * same list with every listener.
 */
package calendar.eventtype

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.calendar2.CalendarRequests
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType

class CalendarEventTypeListInteractor(
    private val eventsRepo: CalendarRequests,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<List<CalendarEventType>, DataCallback<List<CalendarEventType>>>(
    eventManager
), CalendarEventTypeListRepository {

    private val requestConfig: DataStrategy = DataStrategy.CACHE_FIRST_STRATEGY

    private fun addDefaultEventType(eventTypes: List<CalendarEventType>): List<CalendarEventType> {
        // Copies into a new mutable list so the delivered input is not altered. An empty result
        // becomes a list holding only the default type, and [A, B] becomes [DEFAULT, A, B].
        return eventTypes.toMutableList().apply {
            add(0, CalendarEventType.DEFAULT)
        }
    }

    override fun loadData(forceCall: Boolean) {
        super.loadData(forceCall)
        executeRequestWithFlag(
            eventsRepo.getEventTypes() as DataRequest.DataRequestBuilder<List<CalendarEventType>>,
            "callback_key_event_types",
            forceCall
        )
    }

    override fun getPrimaryPolicy(): DataStrategy = requestConfig

    protected override fun createDeliveryAction(dataItem: Resource<List<CalendarEventType>>, dataParams: DataParams): (DataCallback<List<CalendarEventType>>) -> Unit {
        val items = addDefaultEventType(dataItem.get())
        return { listener -> listener.onData(items, dataParams) }
    }
}
