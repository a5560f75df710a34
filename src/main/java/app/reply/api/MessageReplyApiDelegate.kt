/*
 * Implements MessageReplyApi by forwarding each method, with its arguments in the same order, to
 * the service inherited from ServiceHolder. MessageReplyPager holds one of these and calls
 * getReplies and getRepliesUpdatedAfter through it. The other methods are plain pass-throughs for
 * reply reads, posts, reactions and mention lookups.
 */
package app.reply.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse
import com.zalvalin.projects.data.message.api.request.PostMessageReplyRequest
import com.zalvalin.projects.data.message.api.response.MessageRepliesResponse
import com.zalvalin.projects.data.message.api.response.MessageReplyResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse
import com.zalvalin.projects.data.reaction.api.request.ReactionRequestPayload
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

class MessageReplyApiDelegate : ServiceHolder<MessageReplyApi>(), MessageReplyApi {
    /**
     * Forwards the reply id and payload without looking at either.
     */
    override fun reactToReply(replyId: Long, request: ReactionRequestPayload): TeamworkCall<ReactionsData.Wrapper> {
        return service.reactToReply(replyId, request)
    }

    /**
     * getReactions is passed as given.
     */
    override fun getReply(replyId: Long, getReactions: Boolean): TeamworkCall<MessageReplyResponse.Wrapper> {
        return service.getReply(replyId, getReactions)
    }

    override fun getReplies(messageId: Long,
                            page: Int,
                            pageSize: Int,
                            orderBy: String,
                            sortOrder: String,
                            getReactions: Boolean
    ): TeamworkPaginatedCall<MessageRepliesResponse> {
        // Six arguments keep the interface order. orderBy and sortOrder are both Strings, so
        // swapping them would still compile but would send each value under the other query name.
        return service.getReplies(messageId, page, pageSize, orderBy, sortOrder, getReactions)
    }

    override fun postReply(
            messageId: Long, request: PostMessageReplyRequest): TeamworkCall<PostCommentResponse> {
        // Posts under the parent message id, not a reply id.
        return service.postReply(messageId, request)
    }

    /**
     * Comes from CommentPeopleApi through MessageReplyApi. Here entityId is a message id.
     */
    override fun getCommentPeople(entityId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper> {
        return service.getCommentPeople(entityId)
    }

    override fun getRepliesUpdatedAfter(messageId: Long,
                                        page: Int,
                                        pageSize: Int,
                                        orderBy: String,
                                        sortOrder: String,
                                        getReactions: Boolean,
                                        updatedAfterDate: String?
    ): TeamworkPaginatedCall<MessageRepliesResponse> {
        // updatedAfterDate is a nullable String placed after getReactions. A String argument
        // shifted by one slot could still compile against it, so the order must match the
        // interface.
        return service.getRepliesUpdatedAfter(messageId, page, pageSize, orderBy, sortOrder, getReactions, updatedAfterDate)
    }

    override fun unreactToReply(replyId: Long, request: ReactionRequestPayload): TeamworkCall<ReactionsData.Wrapper> {
        // Same payload type as reactToReply, sent to the unreact endpoint.
        return service.unreactToReply(replyId, request)
    }
}
