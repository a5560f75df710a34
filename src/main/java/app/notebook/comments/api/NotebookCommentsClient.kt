/*
 * Implements the notebook comments API as a pass-through. Each override asks the inherited
 * getService() for the service and returns that service's call object as it is, so building and
 * running the request are left to the returned call.
 */
package app.notebook.comments.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.comment.api.request.PostCommentRequest
import com.zalvalin.projects.data.comment.api.response.CommentsResponse
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse

internal class NotebookCommentsClient: ServiceHolder<NotebookCommentsApi>(), NotebookCommentsApi {

    override fun getCommentPeople(entityId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper> {
        return getService().getCommentPeople(entityId)
    }

    override fun postComment(entityId: Long, request: PostCommentRequest): TeamworkCall<PostCommentResponse> {
        return getService().postComment(entityId, request)
    }

    override fun getComments(
        entityId: Long,
        page: Int,
        pageSize: Int,
        orderBy: String,
        sortOrder: String,
        getReactions: Boolean,
        updatedAfterDate: String?,
        showDeleted: Boolean?
    ): TeamworkPaginatedCall<CommentsResponse> {
        // The nullable updatedAfterDate and showDeleted are forwarded as given. Retrofit leaves
        // null query values out of the request URL, so passing null drops those parameters rather
        // than sending an empty value.
        return getService().getComments(entityId, page, pageSize, orderBy, sortOrder, getReactions, updatedAfterDate, showDeleted)
    }
}
