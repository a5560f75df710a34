/*
 * Draft store for DraftComment, keyed by Long with MentionView listeners, merged with comment list
 * behavior. It also takes the parent that the draft belongs to and a listener for URIs.
 */
package app.comment.draft;

import app.cache.draft.DraftStore;
import app.comment.draft.mention.MentionView;
import app.comment.list.CommentsView;
import app.upload.attachment.UriListener;

import com.zalvalin.projects.business.entity.comment.Comment;
import com.zalvalin.projects.business.entity.comment.creator.DraftComment;

public interface DraftCommentView extends DraftStore<DraftComment, Long, Comment, MentionView>, CommentsView {
    void setParentId(long parentId);

    boolean isSaved();

    void setParentType(String parentType);

    void setCallback(UriListener callback);
}
