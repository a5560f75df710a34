/*
 * Controls a List of PersonInfo that is loaded for a given collection of ids. A separate selection
 * of ids can be read and replaced, and hasAllIds answers a yes or no question about a collection
 * of ids.
 */
package app.people.info;

import app.cache.holder.TickListener;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.people.PersonInfo;

import java.util.Collection;
import java.util.List;

public interface PersonInfoListPresenter extends
        ListController<List<PersonInfo>, PersonInfoListPresenter.PersonInfoListListener> {

    /**
     * The callback is typed to List<PersonInfo>, as the one in PeopleListView is to List<Person>.
     */
    interface PersonInfoListListener extends DataCallback<List<PersonInfo>>, TickListener {
    }

    /**
     * The ids to load come as a collection, separate from the ids passed to setSelectedIds.
     */
    void loadPersonInfos(Collection<Long> personInfoIds);

    Collection<Long> getSelectedIds();

    boolean hasAllIds(Collection<Long> personInfoIds);

    void setSelectedIds(Collection<Long> ids);
}
