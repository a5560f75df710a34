/*
 * Stores draft calendar events through the generic draft-store base, which receives the injected
 * store and the entity class; the only local logic wraps each string key in an EventDraftKey.
 */
package app.calendar.data.api

import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import calendar.event.draft.DraftCalendarEventRepository
import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.EventDraftKey

class DraftCalendarEventStore(
    draftsRepo: DraftStore) :
    BaseDraftStore<DraftCalendarEvent>(draftsRepo, DraftCalendarEvent::class.java),
    DraftCalendarEventRepository {

    override fun toDraftKey(key: String): DraftKey =
        EventDraftKey(key)
}
