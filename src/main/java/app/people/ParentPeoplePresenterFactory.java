/*
 * A Dagger Factory that builds a new ParentPeoplePresenter on every get, taking a PersonQueries
 * and an event dispatcher from its two providers at that moment.
 */
package app.people;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.people2.PersonQueries;

/**
 * The constructor is package-private, so code outside this package builds instances through
 * create or get.
 */
public final class ParentPeoplePresenterFactory implements Factory<ParentPeoplePresenter> {
    private final Provider<PersonQueries> personQueriesProvider;

    private final Provider<BroadcastDispatcher<AppEventType>> eventQueueProvider;

    public ParentPeoplePresenterFactory(Provider<PersonQueries> personQueriesProvider, Provider<BroadcastDispatcher<AppEventType>> eventQueueProvider) {
        this.personQueriesProvider = personQueriesProvider;
        this.eventQueueProvider = eventQueueProvider;
    }

    /**
     * Needs no providers, so callers that already hold both dependencies can build a presenter
     * directly.
     */
    public static ParentPeoplePresenter create(
            final PersonQueries personQueries,
            final BroadcastDispatcher<AppEventType> eventQueue) {
        return new ParentPeoplePresenter(personQueries, eventQueue);
    }

    @Override
    public ParentPeoplePresenter get() {
        // The providers are read on each call rather than in the constructor, so each presenter
        // receives whatever they supply at that time.
        return create(personQueriesProvider.get(), eventQueueProvider.get());
    }
}
