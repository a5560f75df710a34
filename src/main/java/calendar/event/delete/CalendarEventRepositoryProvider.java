/*
 * Dagger factory that makes a DeleteCalendarEventInteractor from a CalendarRequests instance.
 * get() resolves the requests provider anew on every call and passes the result through
 * newInstance, so each call constructs a fresh interactor. create() only wraps the provider.
 */
package calendar.event.delete;

import app.calendar2.CalendarRequests;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventRepositoryProvider implements Factory<DeleteCalendarEventInteractor> {
    private final Provider<CalendarRequests> requestsProvider;

    public CalendarEventRepositoryProvider(Provider<CalendarRequests> requestsProvider) {
        this.requestsProvider = requestsProvider;
    }

    @Override
    public DeleteCalendarEventInteractor get() {
        return newInstance(requestsProvider.get());
    }

    public static CalendarEventRepositoryProvider create(Provider<CalendarRequests> requestsProvider) {
        return new CalendarEventRepositoryProvider(requestsProvider);
    }

    public static DeleteCalendarEventInteractor newInstance(CalendarRequests requests) {
        return new DeleteCalendarEventInteractor(requests);
    }
}
