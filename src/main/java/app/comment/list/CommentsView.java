package app.comment.list;

import app.upload.attachment.UriCallbacks;

import java.util.List;

public interface CommentsView extends UriCallbacks {
    void setSelectedIds(List<Long> ids);
    void setQuery(String query);
    /**
     * Single-id counterpart of setSelectedIds.
     */
    void selectItem(long updateSelected);
}
