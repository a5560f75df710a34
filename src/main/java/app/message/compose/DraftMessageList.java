/*
 * Draft store for DraftMessage values keyed by Long with Message results, joined with the
 * MessageListOptions field setters and a project identity. Four setters attach a UriListener and
 * three StatusCallback listeners for person lists, people and tags.
 */
package app.message.compose;

import com.zalvalin.projects.business.entity.message.Message;
import com.zalvalin.projects.business.entity.message.creator.DraftMessage;
import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.tag.Tag;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;
import app.loader.callback.StatusCallback;
import app.message.list.MessageListOptions;
import project.details.ProjectIdentified;
import app.upload.attachment.UriListener;

import java.util.List;

public interface DraftMessageList extends DraftStore<DraftMessage, Long, Message, DraftListener<DraftMessage, Long, Message>>, MessageListOptions,
        ProjectIdentified {
    void setDraftListener(UriListener uriListener);

    void setPersonListListener(DraftPersonListListener draftPersonListListener);

    void setPersonListener(DraftPersonListener draftPersonListener);

    void setTagListener(DraftTagListListener draftTagListListener);

    interface DraftPersonListListener extends StatusCallback<List<? extends Person>> {
    }

    /**
     * Carries the same List<? extends Person> type as DraftPersonListListener; the two differ only
     * by interface type and the setter that takes them.
     */
    interface DraftPersonListener extends StatusCallback<List<? extends Person>> {
    }

    interface DraftTagListListener extends StatusCallback<List<? extends Tag>> {
    }
}
