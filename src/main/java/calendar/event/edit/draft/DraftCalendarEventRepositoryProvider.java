/*
 * Dagger factory for DraftCalendarEventRepositoryImpl. get() resolves a DraftCalendarEventStore
 * and a dispatcher from its providers and hands them to the static create, which calls the
 * package-private constructor, so every get() returns a new repository.
 */
package calendar.event.edit.draft;

import app.broadcast.BroadcastDispatcher;
import app.calendar.data.api.DraftCalendarEventStore;
import app.events.AppEventType;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DraftCalendarEventRepositoryProvider implements Factory<DraftCalendarEventRepositoryImpl> {
    private final Provider<DraftCalendarEventStore> storeProvider;

    private final Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider;

    public DraftCalendarEventRepositoryProvider(Provider<DraftCalendarEventStore> storeProvider, Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Unlike the other factories shown, create builds the repository directly rather than a
     * factory instance.
     */
    public static DraftCalendarEventRepositoryImpl create(DraftCalendarEventStore store, BroadcastDispatcher<AppEventType> dispatcher) {
        return new DraftCalendarEventRepositoryImpl(store, dispatcher);
    }

    @Override
    public DraftCalendarEventRepositoryImpl get() {
        return create(storeProvider.get(), dispatcherProvider.get());
    }
}
