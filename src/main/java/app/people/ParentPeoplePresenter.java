/*
 * Loads the people available to one parent object, named by a type string and a numeric id, and
 * hands them on through the inherited request helpers. Both setters must be called before
 * loadData, which first runs the base load and then throws IllegalArgumentException if either
 * value is still null. Once both are set, isReady returns true, so the inherited PeopleListUpdated
 * handler reloads the list without a refresh.
 */
package app.people;

import app.broadcast.BroadcastDispatcher;
import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.people.Person;
import app.events.AppEventType;
import app.people2.PersonQueries;

import java.util.List;
import java.util.Locale;

/**
 * Contract implementation for the {@link PeopleParentBinder} interface.
 *
 * @see #setParentId(long)
 * @see #setParentType(String)
 * @see #loadData(boolean)
 */
public class ParentPeoplePresenter extends PeopleListPresenter<DataCallback<List<Person>>>
        implements PeopleParentBinder {

    /**
     * Boxed so that null means never set; the setters take primitives, so once set the value stays
     * non-null.
     */
    private Long parentId = null;
    private String parentType = null;

    ParentPeoplePresenter(
            final PersonQueries personQueries,
            final BroadcastDispatcher<AppEventType> eventQueue) {
        super(personQueries, eventQueue);
    }

    /**
     * Builds the error text, for example "parentId not set in ParentPeoplePresenter".
     */
    private String notSetMessage(final String field) {
        return String.format(
                Locale.US,
                "%s not set in %s",
                field, ParentPeoplePresenter.class.getSimpleName());
    }

    /**
     * Executes the people request for a given parent.
     */
    @Override
    public void loadData(final boolean refresh) {
        super.loadData(refresh);

        if (parentId == null) throw new IllegalArgumentException(
                notSetMessage("parentId"));

        if (parentType == null) throw new IllegalArgumentException(
                notSetMessage("parentType"));

        // The flag names this request by both values, so type task with id 42 gives
        // available_people_for_task_with_id_42; Locale.US makes %d print ASCII digits.
        final String flag = String.format(
                Locale.US,
                "available_people_for_%s_with_id_%d",
                parentType, parentId);

        // The request uses the same type and id as the flag, and refresh is passed on unchanged.
        executeRequestWithFlag(
                repository.getAvailablePeople(parentType, parentId),
                flag,
                refresh);
    }

    @Override
    protected boolean isReady() {
        return parentId != null && parentType != null;
    }

    @Override
    public void setParentId(final long parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setParentType(final String parentType) {
        this.parentType = parentType;
    }
}
