/*
 * Gets, lists, posts and updates messages, each as a DataRequest builder; post and update yield a
 * Long rather than a Message. The initialized field is set when the interface is initialized, and
 * its initialize method loads MessageRepositoryHolder with its single INSTANCE.
 */
package app.message.params;

import app.cache.Clearable;
import app.message.creator.CreateMessagePayload;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.message.Message;
import com.zalvalin.projects.business.entity.message.MessagePage;

import java.util.List;

public interface MessageRepository extends Clearable {

    DataRequest.DataRequestBuilder<Message> getMessage(long id);

    DataRequest.DataRequestBuilder<MessagePage> getMessageSummary(MessageParams params);

    /**
     * Lists by project id alone, unlike getMessageSummary, which takes MessageParams.
     */
    DataRequest.DataRequestBuilder<List<Message>> listMessages(long projectId);

    DataRequest.DataRequestBuilder<Long> postMessage(CreateMessagePayload form);

    DataRequest.DataRequestBuilder<Long> updateMessage(long messageId, CreateMessagePayload form);

    boolean initialized = initialize();

    // Loads the holder class together with the interface.
    static boolean initialize() {
        MessageRepositoryHolder holder = MessageRepositoryHolder.INSTANCE;
        return true;
    }

    public static final class MessageRepositoryHolder {
        static final MessageRepositoryHolder INSTANCE = new MessageRepositoryHolder();

        private MessageRepositoryHolder() {
        }
    }
}
