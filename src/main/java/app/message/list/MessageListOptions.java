package app.message.list;

import app.upload.attachment.UriCallbacks;

import java.util.List;

public interface MessageListOptions extends UriCallbacks {
    /**
     * Ids are lists of boxed Long values, the same as in setPeopleToNotifyIds and setTagIds.
     */
    void setPeopleInPrivacyIds(List<Long> peopleInPrivacyIds);

    boolean setTagIds(List<Long> tagIds);

    void setBody(CharSequence body);

    void setPeopleToNotifyIds(List<Long> peopleToNotifyIds);

    void setSubject(CharSequence subject);
}
