package app.people;

import dagger.internal.Factory;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.people2.PersonQueries;

/**
 * Only a static factory is shown. The constructor is package-private, so code outside this package
 * builds instances through create.
 */
public final class ParentPeoplePresenterFactory implements Factory<ParentPeoplePresenter> {
    public static ParentPeoplePresenter create(
            final PersonQueries personQueries,
            final BroadcastDispatcher<AppEventType> eventQueue) {
        return new ParentPeoplePresenter(personQueries, eventQueue);
    }
}
