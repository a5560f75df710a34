package app.people.lookup;

import app.pagination.LoadableData;

import com.zalvalin.projects.business.entity.people.PersonPage;

/**
 * A paged person lookup whose listener type is Object.
 */
public interface PersonLookup extends
        LoadableData<PersonPage, Object> {

}
