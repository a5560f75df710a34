package app.people.newtask;

import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

import app.people.PeoplePresenterBase;

/**
 * A people list controller whose parents are selected and removed by id.
 */
public interface PeopleStatusPresenter extends PeoplePresenterBase<DataCallback<List<Person>>> {

    void selectParent(final long parentId);

    void removeParent(final long parentId);
}
