package calendar.event.edit.draft;

import app.broadcast.BroadcastDispatcher;
import app.calendar2.draft.store.DraftCalendarEventStore;
import app.events.AppEventType;

import dagger.internal.Factory;

public final class DraftCalendarEventRepositoryProvider implements Factory<DraftCalendarEventRepositoryImpl> {
    /**
     * Builds a new repository on every call; nothing is cached between calls.
     */
    public static DraftCalendarEventRepositoryImpl create(DraftCalendarEventStore store, BroadcastDispatcher<AppEventType> dispatcher) {
        return new DraftCalendarEventRepositoryImpl(store, dispatcher);
    }
}
