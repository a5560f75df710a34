/*
 * Implements the task comments API by forwarding each of its four calls unchanged to the service
 * from the inherited getService(). Unlike the milestone and notebook clients, it also exposes
 * getPeople.
 */
package app.provider.third

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.comment.api.request.PostCommentRequest
import com.zalvalin.projects.data.comment.api.response.CommentsResponse
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse

internal class TaskCommentsClient: ServiceHolder<TaskCommentsApi>(), TaskCommentsApi {

    /**
     * getPeople targets the task's comments/people.json endpoint, whereas getCommentPeople below
     * targets defaults.json with removeMeFromNotify=true. The two return the same response type
     * but read different endpoints.
     */
    override fun getPeople(taskId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper> {
        return getService().getPeople(taskId)
    }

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
        // The arguments are passed by position, so their order must match the interface signature.
        // Same-typed neighbours such as orderBy and sortOrder would otherwise be swapped without
        // any compile error.
        return getService().getComments(entityId, page, pageSize, orderBy, sortOrder, getReactions, updatedAfterDate, showDeleted)
    }
}
