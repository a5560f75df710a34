package app.comment.list2;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.comment.PrivacyAware;

/**
 * List controller of PrivacyAware items; parent id and parent type are set separately.
 */
public interface CommentListView extends ListController<PrivacyAware, DataCallback<PrivacyAware>> {
    void setParentId(long parentId);

    void setParentType(String parentType);
}
