/*
 * Extends the people requests with lookups by id, filtering by ids with an active-only flag, paged
 * details keyed by PeopleParams, and lists of all, assignable or project people. A static field
 * calls initHolder once, when the interface is initialised, which forces the holder's single
 * instance to be created.
 */
package app.people2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.people.PersonPage;

import app.cache.Clearable;

import java.util.Collection;
import java.util.List;

/**
 * Clearable is also inherited through PeopleRepository; naming it again changes nothing.
 */
public interface PersonQueries extends PeopleRepository, Clearable {
    boolean holderInitialized = initHolder();

    static boolean initHolder() {
        // Touches the holder so it is initialised together with the interface.
        PersonQueriesHolder holder = PersonQueriesHolder.INSTANCE;
        return true;
    }

    DataRequestBuilder<List<Person>> filterPeopleByIds(Collection<Long> personIds, boolean activeOnly);

    DataRequestBuilder<Person> getPerson(long personId);

    DataRequestBuilder<PersonPage> getPersonDetails(PeopleParams peopleParams);

    DataRequestBuilder<List<Person>> listAllPeople();

    DataRequestBuilder<List<Person>> listAssignablePeople();

    DataRequestBuilder<List<Person>> listPeopleByIds(Collection<Long> personIds);

    DataRequestBuilder<List<Person>> listPeopleInProject(long projectId);

    final class PersonQueriesHolder {
        static final PersonQueriesHolder INSTANCE = new PersonQueriesHolder();

        private PersonQueriesHolder() {
        }
    }
}
