package app.people.selection;

import app.cache.holder.DataDispatcher;
import app.people.PeopleListView;

import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

/**
 * Dispatches lists of people and also listens as a people list listener.
 */
public final class PersonSelectionList extends DataDispatcher<List<Person>>
        implements PeopleListView.PeopleListListener {
}
