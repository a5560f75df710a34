package app.people.newtask;

import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

import app.people.PeoplePresenterBase;

/**
 * A people list controller scoped by a project id or a task list id.
 */
public interface PeopleStatusPresenter extends PeoplePresenterBase<DataCallback<List<Person>>> {

    void setProjectId(final long projectId);

    void setTaskListId(final long taskListId);
}
