/*
 * Declares the message HTTP endpoints as Retrofit methods: reading one message, paging a project's
 * messages, listing people on a message, posting and editing messages, and adding or removing
 * reactions on a reply. Fixed query flags are written into the path strings, while variable values
 * come from @Path and @Query parameters. Paths that start with "/" resolve from the host root of
 * the base URL, while the "v/2/..." paths resolve against the base URL's own path.
 */
package app.di.provider

import com.zalvalin.data.api.network.call.ApiCall
import com.zalvalin.data.api.network.call.PaginatedApiCall
import com.zalvalin.projects.data.message.api.request.PostMessageRequest
import com.zalvalin.projects.data.message.api.response.MessageResponse
import com.zalvalin.projects.data.message.api.response.MessagesResponse
import com.zalvalin.projects.data.message.api.response.PostMessageResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse
import com.zalvalin.projects.data.reaction.api.request.ReactionRequestPayload
import com.zalvalin.projects.data.reaction.api.response.ReactionsData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageApi {
    /**
     * An empty companion object lets extension functions be declared on MessageApi.Companion.
     */
    companion object

    /**
     * Adding and removing a reaction share one payload type and differ only in the react/unreact
     * path segment.
     */
    @PUT(value = "/messagereplies/{postId}/react.json")
    fun addReaction(@Path(value = "postId") postId: Long, @Body request: ReactionRequestPayload): ApiCall<ReactionsData.Wrapper>

    @GET(value = "v/2/messages/{messageId}.json?getReactions=true")
    fun getMessage(@Path(value = "messageId") messageId: Long): ApiCall<MessageResponse.Wrapper>

    @GET(value = "/messages/{messageId}/people.json?includeAllUsers=false")
    fun getMessagePeople(@Path(value = "messageId") messageId: Long): PaginatedApiCall<CommentPeopleResponse.Wrapper>

    @GET(value = "v/2/projects/{projectId}/messages.json?getReadStatus=true&applyUpdatedAfterToAllPosts=true&getReactions=true")
    fun getProjectMessages(@Path(value = "projectId") projectId: Long, @Query(value = "page") page: Int, @Query(value = "pageSize") pageSize: Int, @Query(value = "orderBy") orderBy: String, @Query(value = "filterText") filterText: String?, @Query(value = "updatedAfterDate") updatedAfterDate: String?, @Query(value = "includeDeleted") showDeleted: Boolean?): PaginatedApiCall<MessagesResponse>

    @PUT(value = "/messagereplies/{postId}/unreact.json")
    fun removeReaction(@Path(value = "postId") postId: Long, @Body request: ReactionRequestPayload): ApiCall<ReactionsData.Wrapper>

    /**
     * Creating and editing a message use the same request body and response type; the id goes in
     * the path as the project for a new post and as the message for an edit.
     */
    @POST(value = "/projects/{projectId}/posts.json")
    fun postMessage(
        @Path(value = "projectId") projectId: Long,
        @Body request: PostMessageRequest
    ): ApiCall<PostMessageResponse>

    @PUT(value = "/posts/{messageId}.json")
    fun updateMessage(
        @Path(value = "messageId") messageId: Long,
        @Body request: PostMessageRequest
    ): ApiCall<PostMessageResponse>
}
