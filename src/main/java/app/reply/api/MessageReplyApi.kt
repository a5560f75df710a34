/*
 * Declares Retrofit endpoints for message replies: reading one reply, listing a message's replies
 * page by page, posting a reply, adding and removing reactions, and listing people who can be
 * mentioned. The people call overrides the one from CommentPeopleApi. Calls on a single reply take
 * replyId. List, post and people calls take a message id. Paths that start with "/" resolve from
 * the host root, while v/2 paths resolve under the base URL's path.
 */
package app.reply.api

import app.comment.api2.CommentPeopleApi
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse
import com.zalvalin.projects.data.message.api.request.PostMessageReplyRequest
import com.zalvalin.projects.data.message.api.response.MessageRepliesResponse
import com.zalvalin.projects.data.message.api.response.MessageReplyResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse
import com.zalvalin.projects.data.reaction.api.request.ReactionRequestPayload
import com.zalvalin.projects.data.reaction.api.response.ReactionsData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * An api for Message Reply detail network calls
 */
interface MessageReplyApi : CommentPeopleApi {

    /**
     * Pairs with unreactToReply below. Both use PUT with the same payload type and return
     * ReactionsData.Wrapper.
     */
    @PUT("/messagereplies/{replyId}/react.json")
    fun reactToReply(
            @Path("replyId") replyId: Long,
            @Body request: ReactionRequestPayload
    ): TeamworkCall<ReactionsData.Wrapper>

    /**
     * Returns one reply wrapped, with reactions only when getReactions is true.
     */
    @GET("v/2/messageReplies/{replyId}.json")
    fun getReply(
        @Path("replyId") replyId: Long,
        @Query("getReactions") getReactions: Boolean
    ): TeamworkCall<MessageReplyResponse.Wrapper>

    /**
     * Has no date filter and no showDeleted flag. MessageReplyPager uses it for plain page
     * requests.
     */
    @GET("v/2/messages/{messageId}/replies.json")
    fun getReplies(
            @Path("messageId") messageId: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("orderBy") orderBy: String,
            @Query("sortOrder") sortOrder: String,
            @Query("getReactions") getReactions: Boolean
    ): TeamworkPaginatedCall<MessageRepliesResponse>

    /**
     * Returns PostCommentResponse, the same type FileVersionCommentApi.postComment returns.
     */
    @POST("/messages/{messageId}/replies.json")
    fun postReply(
            @Path("messageId") messageId: Long,
            @Body request: PostMessageReplyRequest): TeamworkCall<PostCommentResponse>

    /**
     * Get the people you can @mention within a message discussion/comment section.
     *
     * [] removeMeFromNotify.. means people don't @ themself
     */
    @GET("/messages/{messageId}/defaults.json?removeMeFromNotify=true")
    override fun getCommentPeople(
            @Path("messageId") entityId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper>

    /**
     * The fixed showDeleted=true in the path is kept, and Retrofit appends the annotated query
     * parameters after it. Since a null updatedAfterDate is omitted, passing null yields
     * getReplies plus showDeleted=true.
     */
    @GET("v/2/messages/{messageId}/replies.json?showDeleted=true")
    fun getRepliesUpdatedAfter(
        @Path("messageId") messageId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("sortOrder") sortOrder: String,
        @Query("getReactions") getReactions: Boolean,
        @Query("updatedAfterDate") updatedAfterDate: String?
    ): TeamworkPaginatedCall<MessageRepliesResponse>

    @PUT("/messagereplies/{replyId}/unreact.json")
    fun unreactToReply(
            @Path("replyId") replyId: Long,
            @Body request: ReactionRequestPayload
    ): TeamworkCall<ReactionsData.Wrapper>

    /**
     * Empty companion that extension members can be attached to.
     */
    companion object Holder
}
