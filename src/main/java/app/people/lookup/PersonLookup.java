package app.people.lookup;

import app.paging.listener.DataListener;
import app.pagination.LoadableData;

import com.zalvalin.projects.business.entity.people.PersonPage;

/**
 * A paged person lookup.
 */
public interface PersonLookup extends
        LoadableData<PersonPage, DataListener<PersonPage>> {

}
