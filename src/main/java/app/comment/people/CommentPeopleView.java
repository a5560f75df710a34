package app.comment.people;

import app.data.loader.ListController;

import com.zalvalin.projects.business.entity.people.CommentPeople;

/**
 * List controller of CommentPeople with no typed callback; takes person id and query.
 */
public interface CommentPeopleView extends ListController<CommentPeople, Object> {
    void setPersonId(long id);

    void setQuery(String query);
}
