package app.message.list;

import app.upload.attachment.UriCallbacks;

import java.util.List;

public interface MessageListOptions extends UriCallbacks {
    /**
     * Ids are lists of boxed Long values, the same as in removeIds and containsAll.
     */
    void addIds(List<Long> list);

    boolean containsAll(List<Long> list);

    void setBody(CharSequence body);

    void removeIds(List<Long> list);

    void setSubject(CharSequence subject);
}
