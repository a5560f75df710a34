/*
 * A list controller over a List of Person whose listener takes the loaded list and tick calls. The
 * selected people are held as a collection of Long ids that can be read and replaced.
 */
package app.people;

import app.cache.holder.TickListener;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.people.Person;

import java.util.Collection;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public interface PeopleListView extends
        ListController<List<Person>, PeopleListView.PeopleListListener> {

    /**
     * Receives the loaded list of people.
     */
    interface PeopleListListener extends DataCallback<List<Person>>, TickListener {
    }

    /**
     * Returns ids only, not Person objects, matching what setSelectedIds accepts.
     */
    Collection<Long> getSelectedIds();

    void setSelectedIds(Collection<Long> ids);
}
