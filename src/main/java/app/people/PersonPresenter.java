/*
 * Controls a single Person, picked by a long id and reported to a DataCallback of Person.
 */
package app.people;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.people.Person;

public interface PersonPresenter extends
        ListController<Person, DataCallback<Person>> {

    void selectPerson(long id);
}
