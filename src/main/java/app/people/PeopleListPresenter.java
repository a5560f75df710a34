package app.people;

import android.os.Parcelable;

import app.broadcast.BroadcastDispatcher;
import app.core.events.EventAwareCache;
import app.events.AppEventType;
import app.loader.callback.DataCallback;
import app.people2.PersonQueries;

import com.zalvalin.projects.business.entity.people.Person;

import java.util.Collections;
import java.util.List;

/**
 * <p>Contract implementation for the {@link PeoplePresenterBase} interface.
 *
 * <p>This class handles dispatched events from the {@link app.events.AppEventType} queue and
 * reloads the people once the list is updated.
 *
 * @see #dispatchEvent(AppEventType, Parcelable)
 * @see #getExtraEventTypes()
 */
public abstract class PeopleListPresenter<Listener extends DataCallback<List<Person>>> extends EventAwareCache<List<Person>, Listener>
        implements PeoplePresenterBase<Listener> {

    /**
     * Supplies the people requests, both prefetch and subclass searches.
     */
    protected final PersonQueries repository;
    protected final BroadcastDispatcher<AppEventType> state;

    protected PeopleListPresenter(
            final PersonQueries repository,
            final BroadcastDispatcher<AppEventType> state) {
        // The same dispatcher goes to the cache superclass and is also kept as state.
        super(state);
        this.repository = repository;
        this.state = state;
    }

    /**
     * Subclasses report whether their required inputs are set. A false result suppresses the
     * reload on PeopleListUpdated.
     */
    protected abstract boolean isReady();

    @Override
    protected void dispatchEvent(final AppEventType event, final Parcelable item) {
        // The superclass handling always runs first. A reload follows only for PeopleListUpdated
        // when the presenter is ready.
        super.dispatchEvent(event, item);

        if (event == AppEventType.PeopleListUpdated && isReady())
            loadData(false);
    }

    @Override
    protected List<AppEventType> getExtraEventTypes() {
        // Adds PeopleListUpdated to the events this cache reacts to. The returned list is
        // immutable.
        return Collections.singletonList(AppEventType.PeopleListUpdated);
    }

    /**
     * Prefetches the list of people.
     */
    @Override
    public void prefetchPeople() {
        // This flag is a constant, unlike the flags built per parent in ParentPeoplePresenter.
        executeRequestSimple(repository.listAssignablePeople(), "prefetch_all_people");
    }

    @Override
    public Class<?> getEntityClass() {
        return Person.class;
    }
}
