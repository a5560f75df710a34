/*
 * Declares a cache-clearable comment repository whose five methods each return a
 * DataRequestBuilder rather than the data itself. Lookups are by parent or owner type plus id, and
 * creation yields a Long.
 */
package app.comments.params;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.comment.Comment;
import com.zalvalin.projects.business.entity.comment.CommentPage;
import com.zalvalin.projects.business.entity.comment.PrivacyAware;

import app.cache.Clearable;
import app.comments.payload.CreateCommentPayload;

import java.util.List;

public interface CommentRepository extends Clearable {

    DataRequestBuilder<Comment> getComment(String parentType, long commentId);

    DataRequestBuilder<PrivacyAware> getCommentOwner(String ownerType, long ownerId);

    DataRequestBuilder<Long> createComment(CreateCommentPayload payload);

    /**
     * getComments and getCommentDetails take the same CommentParams: this one yields a plain list,
     * the other a CommentPage.
     */
    DataRequestBuilder<List<Comment>> getComments(CommentParams params);

    DataRequestBuilder<CommentPage> getCommentDetails(CommentParams params);
}
