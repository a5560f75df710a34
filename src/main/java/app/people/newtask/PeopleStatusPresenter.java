package app.people.newtask;

import app.people.PeoplePresenterBase;

/**
 * A people list controller whose parents are selected and removed by id.
 */
public interface PeopleStatusPresenter extends PeoplePresenterBase<Object> {

    void selectParent(final long parentId);

    void removeParent(final long parentId);
}
