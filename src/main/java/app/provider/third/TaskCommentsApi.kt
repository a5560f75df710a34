package app.provider.third

import app.comment.api2.CommentApi
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.comment.api.request.PostCommentRequest
import com.zalvalin.projects.data.comment.api.response.CommentsResponse
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface mapping requests (retrieval & editing) to the task comments API endpoints.
 */
internal interface TaskCommentsApi: CommentApi {

    /**
     * The empty companion object lets extension functions be declared on
     * TaskCommentsApi.Companion. getPeople is task-only and not part of CommentApi. Paths starting
     * with "/" resolve against the host root, while "v/2/..." resolves relative to the base URL
     * path. removeMeFromNotify=true is fixed in the defaults path. Retrofit omits null
     * updatedAfterDate and showDeleted.
     */
    companion object

    /**
     * API endpoint for loading the comment people of a task.
     * GET /tasks/{taskId}/comments/people.json
     */
    @GET("/tasks/{taskId}/comments/people.json")
    fun getPeople(@Path("taskId") taskId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper>

    /**
     * API endpoint for loading the list of people that we should add as default participants when auto-CCing.
     * GET /tasks/{taskId}/comments/defaults.json?removeMeFromNotify=true
     */
    @GET("/tasks/{taskId}/comments/defaults.json?removeMeFromNotify=true")
    override fun getCommentPeople(@Path("taskId") entityId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper>

    /**
     * Submits a request to create a new comment on a task.
     * POST /tasks/{taskId}/comments.json
     *
     */
    @POST("/tasks/{taskId}/comments.json")
    override fun postComment(@Path("taskId") entityId: Long, @Body request: PostCommentRequest): TeamworkCall<PostCommentResponse>

    /**
     * Loads a page of comments on a task.
     */
    @GET("v/2/tasks/{taskId}/comments.json")
    override fun getComments(
        @Path("taskId") entityId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("sortOrder") sortOrder: String,
        @Query("getReactions") getReactions: Boolean,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("showDeleted") showDeleted: Boolean?,
    ): TeamworkPaginatedCall<CommentsResponse>
}
