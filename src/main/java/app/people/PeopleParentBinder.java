package app.people;

import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

/**
 * Interface for the {@link ParentPeoplePresenter}
 */
@SuppressWarnings("WeakerAccess")
public interface PeopleParentBinder extends PeoplePresenterBase<DataCallback<List<Person>>> {

    /**
     * Sets the target object ID.
     *
     * @param parentId the target object ID.
     */
    void setParentId(final long parentId);

    /**
     * Sets the target object type.
     *
     * @param parentType the target object type.
     */
    void setParentType(final String parentType);
}
