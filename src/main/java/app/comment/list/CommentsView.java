/*
 * Receives comment text and the people to notify, as an id list or one id, on top of UriCallbacks.
 */
package app.comment.list;

import app.upload.attachment.UriCallbacks;

import java.util.List;

public interface CommentsView extends UriCallbacks {
    void setNotifiedPeopleIds(List<Long> notifiedPeopleIds);
    void setCommentText(String commentText);
    /**
     * Single-id counterpart of setNotifiedPeopleIds.
     */
    void addNotifiedPerson(long personId);
}
