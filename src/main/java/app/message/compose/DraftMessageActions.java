/*
 * People presenter delivering Person lists by DataCallback, scoped by boxed Long project and
 * message ids, so the signatures accept null.
 */
package app.message.compose;

import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

import app.people.PeoplePresenterBase;

public interface DraftMessageActions extends PeoplePresenterBase<DataCallback<List<Person>>> {
    void setProjectId(Long projectId);

    void setMessageId(Long messageId);
}
