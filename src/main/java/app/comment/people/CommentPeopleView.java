package app.comment.people;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.people.CommentPeople;

/**
 * List controller of CommentPeople with DataCallback listeners; takes person id and query.
 */
public interface CommentPeopleView extends ListController<CommentPeople, DataCallback<CommentPeople>> {
    void setPersonId(long id);

    void setQuery(String query);
}
