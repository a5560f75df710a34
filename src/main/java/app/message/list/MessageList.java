/*
 * Loadable Message data reported to a DataListener, joined with comment routing and reaction
 * sending. A message id selects the message, and separate slots receive a single Person, a
 * PersonInfo list and a ReactionsDataSource.
 */
package app.message.list;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.message.Message;
import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.people.PersonInfo;

import app.comment.router.CommentRouter;
import app.loader.callback.StatusCallback;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.reaction.ReactionSender;
import app.reaction.data.ReactionsDataSource;

import java.util.List;

public interface MessageList extends LoadableData<Message, DataListener<Message>>, CommentRouter, ReactionSender {

    interface PersonListener extends StatusCallback<Person> {
    }

    interface PersonInfoListListener extends StatusCallback<List<PersonInfo>> {
    }

    /**
     * Takes a primitive long, so unlike the boxed draft setters a null message id cannot be
     * passed.
     */
    void setMessageId(long messageId);

    void addListener(ReactionsDataSource reactionsDataSource);

    void setPersonInfoListener(PersonInfoListListener personInfoListListener);

    void setPersonListener(PersonListener personListener);
}
