package app.people;

import app.data.loader.ListController;

import com.zalvalin.projects.business.entity.people.Person;

/**
 * Controls a single Person, unlike the list-based people controllers.
 */
public interface PersonPresenter extends
        ListController<Person, Object> {

    void selectPerson(long id);
}
