/*
 * Implements CommentApi by handing each call, with its arguments in the same order, to the service
 * inherited from ServiceHolder. Callers can then use one object as both the interface and its
 * holder. Nothing here checks, caches or changes a value.
 */
package app.comment.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.comment.api.response.CommentResponse
import com.zalvalin.projects.data.reaction.api.request.ReactionRequestPayload
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

class CommentApiDelegate : ServiceHolder<CommentApi>(), CommentApi {
    /**
     * Returns whatever call object the held service builds for this comment.
     */
    override fun getComment(commentId: Long, getReactions: Boolean): TeamworkCall<CommentResponse.Wrapper> {
        return service.getComment(commentId, getReactions)
    }

    override fun reactToComment(commentId: Long, request: ReactionRequestPayload): TeamworkCall<ReactionsData.Wrapper> {
        return service.reactToComment(commentId, request)
    }

    override fun unreactToComment(commentId: Long, request: ReactionRequestPayload): TeamworkCall<ReactionsData.Wrapper> {
        return service.unreactToComment(commentId, request)
    }
}
