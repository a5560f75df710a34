package app.people;

import app.data.loader.ListController;

import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

/**
 * Interface for the {@link PeopleListPresenter} implementation
 *
 * @see #prefetchPeople()
 */
public interface PeoplePresenterBase<Listener> extends ListController<List<Person>, Listener> {

    /**
     * Method for prefetching the list of people.
     */
    void prefetchPeople();
}
