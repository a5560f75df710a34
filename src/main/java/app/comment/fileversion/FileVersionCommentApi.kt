/*
 * Maps the shared comment operations from app.comment.api2.CommentApi onto file version endpoints:
 * listing people who can be mentioned, posting a comment and fetching a page of comments. In every
 * override, the entityId parameter is bound to the fileVersionId path segment, so callers pass a
 * file version id through the generic name. Absolute paths resolve from the host root. The v/2
 * list path resolves under the base URL's path.
 */
package app.comment.fileversion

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
 * An api for File Version comment network calls
 */
interface FileVersionCommentApi : CommentApi {

    /**
     * Get the people you can @mention within a file version discussion/comment section.
     *
     * [] removeMeFromNotify.. means people don't @ themself
     */
    @GET("/files/{fileVersionId}/comments/defaults.json?removeMeFromNotify=true")
    override fun getCommentPeople(
            @Path("fileVersionId") entityId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper>

    /**
     * The request body is serialized by the converter configured for Retrofit, and the result is a
     * single TeamworkCall, not a paginated one.
     */
    @POST("/fileversions/{fileVersionId}/comments.json")
    override fun postComment(
            @Path("fileVersionId") entityId: Long,
            @Body request: PostCommentRequest): TeamworkCall<PostCommentResponse>

    /**
     * updatedAfterDate and showDeleted are nullable, and Retrofit omits a query parameter whose
     * value is null. Passing null for both therefore gives a plain page request with only page,
     * pageSize, orderBy, sortOrder and getReactions.
     */
    @GET("v/2/fileversions/{fileVersionId}/comments.json")
    override fun getComments(
            @Path("fileVersionId") entityId: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("orderBy") orderBy: String,
            @Query("sortOrder") sortOrder: String,
            @Query("getReactions") getReactions: Boolean,
            @Query("updatedAfterDate") updatedAfterDate: String?,
            @Query("showDeleted") showDeleted: Boolean?
    ): TeamworkPaginatedCall<CommentsResponse>

    /**
     * Empty companion that extension members can be attached to.
     */
    companion object Holder
}
