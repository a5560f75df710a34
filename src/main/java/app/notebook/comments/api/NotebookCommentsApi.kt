package app.notebook.comments.api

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
 * Retrofit interface mapping requests (retrieval & editing) to the notebook comments API endpoints.
 */
internal interface NotebookCommentsApi: CommentApi {

    /**
     * The empty companion object lets extension functions be declared on
     * NotebookCommentsApi.Companion. Paths starting with "/" resolve against the host root, while
     * "v/2/..." has no leading slash, so Retrofit resolves it relative to the base URL path.
     * removeMeFromNotify=true is fixed in the defaults path. Retrofit omits null updatedAfterDate
     * and showDeleted from the query.
     */
    companion object

    /**
     * API endpoint for loading the list of people that we should add as default participants when auto-CCing.
     * GET /notebooks/{notebookId}/comments/defaults.json?removeMeFromNotify=true
     */
    @GET("/notebooks/{notebookId}/comments/defaults.json?removeMeFromNotify=true")
    override fun getCommentPeople(@Path("notebookId") entityId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper>

    /**
     * Submits a request to create a new comment on a notebook.
     * POST /notebooks/{notebookId}/comments.json
     *
     */
    @POST("/notebooks/{notebookId}/comments.json")
    override fun postComment(@Path("notebookId") entityId: Long, @Body request: PostCommentRequest): TeamworkCall<PostCommentResponse>

    /**
     * Loads a page of comments on a notebook.
     */
    @GET("v/2/notebooks/{notebookId}/comments.json")
    override fun getComments(
            @Path("notebookId") entityId: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("orderBy") orderBy: String,
            @Query("sortOrder") sortOrder: String,
            @Query("getReactions") getReactions: Boolean,
            @Query("updatedAfterDate") updatedAfterDate: String?,
            @Query("showDeleted") showDeleted: Boolean?,
    ): TeamworkPaginatedCall<CommentsResponse>
}
