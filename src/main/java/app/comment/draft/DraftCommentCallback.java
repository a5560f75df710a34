package app.comment.draft;

import app.core.draft.list.DraftListSource;

import com.zalvalin.projects.business.entity.comment.creator.DraftComment;

/**
 * List source for comment drafts, plus a setter for the current parent id.
 */
public interface DraftCommentCallback extends DraftListSource<DraftComment> {
    void setParentId(long parentId);
}
