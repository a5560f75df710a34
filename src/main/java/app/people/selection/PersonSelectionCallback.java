/*
 * Takes a listener when persons are selected. The listener gets status callbacks for a list of any
 * Person subtype as well as the people list callbacks.
 */
package app.people.selection;

import app.loader.callback.StatusCallback;
import app.people.PeopleListView;

import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

public interface PersonSelectionCallback {
    /**
     * The wildcard list type lets status callbacks carry lists of Person subclasses.
     */
    interface PersonSelectionListener extends
            StatusCallback<List<? extends Person>>,
            PeopleListView.PeopleListListener {
    }

    void onPersonsSelected(PersonSelectionListener listener);
}
