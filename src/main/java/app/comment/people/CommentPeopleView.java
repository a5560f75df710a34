package app.comment.people;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.people.CommentPeople;

/**
 * List controller of CommentPeople with DataCallback listeners; takes parent id and parent type.
 */
public interface CommentPeopleView extends ListController<CommentPeople, DataCallback<CommentPeople>> {
    void setParentId(long parentId);

    void setParentType(String parentType);
}
