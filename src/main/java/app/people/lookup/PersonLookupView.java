/*
 * Joins the paged person lookup to a listing source typed by PersonPage results, PeopleParams and
 * a DataListener of PersonPage.
 */
package app.people.lookup;

import app.paging.listener.DataListener;
import app.cache.sync.ListingSource;
import app.people2.PeopleParams;

import com.zalvalin.projects.business.entity.people.PersonPage;

public interface PersonLookupView extends
        ListingSource<PersonPage, PeopleParams, DataListener<PersonPage>>,
        PersonLookup {
}
