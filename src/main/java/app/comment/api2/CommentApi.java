/*
 * Declares the comment network calls for posting one comment and fetching a page of comments, and
 * inherits the people lookup from CommentPeopleApi. CommentApiDefaults takes a bit mask that
 * resets the optional page and unread arguments to null before it delegates to the interface
 * method.
 */
package app.comment.api2;

import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.comment.api.request.PostCommentRequest;
import com.zalvalin.projects.data.comment.api.response.CommentsResponse;
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse;

public interface CommentApi extends CommentPeopleApi {

    TeamworkCall<PostCommentResponse> postComment(long id,
                                                   PostCommentRequest request);

    TeamworkPaginatedCall<CommentsResponse> getComments(
            long id,
            int pageNumber,
            int pageSize,
            String sort,
            String filter,
            boolean cur,
            String page,
            Boolean unread
    );


    final class CommentApiDefaults {
        public static TeamworkPaginatedCall getComments(
                CommentApi $this,
                long id,
                int pageNumber,
                int pageSize,
                String sort,
                String filter,
                boolean cur,
                String page,
                Boolean unread,
                int __dynamicRequestDefaultsMask, Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getComments"
                );
            }
            // Bit 0x40 stands for the seventh argument, page, and 0x80 for the eighth, unread;
            // other bits leave the arguments as passed. A mask of 0xC0 sends both as null, and
            // 0x40 nulls only page.
            if ((__dynamicRequestDefaultsMask & 0x40) != 0) {
                page = null;
            }
            if ((__dynamicRequestDefaultsMask & 0x80) != 0) {
                unread = null;
            }
            return $this.getComments(id, pageNumber, pageSize, sort, filter, cur, page, unread);
        }
    }

}
