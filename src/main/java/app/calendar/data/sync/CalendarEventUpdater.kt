/*
 * Plugs calendar event deletion into the generic entity-delete request, registered under the name
 * "CalendarEvent". performDelete forwards the id and payload to the service's deleteEvent, and any
 * HTTP or IO exception propagates to the caller.
 */
package app.calendar.data.sync

import app.cache.RequestFactory
import app.calendar.data.CalendarEventService
import app.calendar.update.DeleteCalendarEventPayload
import app.data.repository.delete.EntityDeleteRequest
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import dagger.Lazy
import java.io.IOException

class CalendarEventUpdater(
    private val repoLazy: Lazy<RequestFactory<Long, CalendarEvent>>,
    private val updateDelegate: CalendarEventService
) : EntityDeleteRequest<Long, DeleteCalendarEventPayload>("CalendarEvent") {

    @Throws(TeamworkHttpException::class, IOException::class)
    override fun performDelete(
        entityId: Long,
        payload: DeleteCalendarEventPayload
    ) = updateEvent(entityId, payload)

    /**
     * The request factory is created through dagger Lazy only when first requested, then reused.
     */
    override fun getDataRepository() = repoLazy.get()

    @Throws(TeamworkHttpException::class, IOException::class)
    protected fun updateEvent(entityId: Long, payload: DeleteCalendarEventPayload) =
        updateDelegate.deleteEvent(entityId, payload)
}
