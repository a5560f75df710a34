/*
 * Implements FileVersionCommentApi by forwarding each call to the service property inherited from
 * ServiceHolder. Arguments keep their order, and return values come back untouched. The delegate
 * adds no logic, so request shape depends only on what the held service does with these values.
 */
package app.comment.fileversion

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.comment.api.request.PostCommentRequest
import com.zalvalin.projects.data.comment.api.response.CommentsResponse
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse

/**
 * Forwards File Version comment calls to the held service
 */
class FileVersionCommentDelegate : ServiceHolder<FileVersionCommentApi>(),
        FileVersionCommentApi{
    /**
     * entityId is the file version id and goes straight through.
     */
    override fun getCommentPeople(entityId: Long): TeamworkPaginatedCall<CommentPeopleResponse.Wrapper> {
        return service.getCommentPeople(entityId)
    }

    /**
     * The request object is passed by reference, not rebuilt.
     */
    override fun postComment(entityId: Long, request: PostCommentRequest): TeamworkCall<PostCommentResponse> {
        return service.postComment(entityId, request)
    }

    override fun getComments(entityId: Long,
                             page: Int,
                             pageSize: Int,
                             orderBy: String,
                             sortOrder: String,
                             getReactions: Boolean,
                             updatedAfterDate: String?,
                             showDeleted: Boolean?
    ): TeamworkPaginatedCall<CommentsResponse> {
        // Eight arguments keep the interface order. orderBy and sortOrder are both Strings, so
        // swapping them would still compile but would send each value under the other query name.
        // Null updatedAfterDate or showDeleted reach the service as null.
        return service.getComments(entityId, page, pageSize, orderBy, sortOrder, getReactions, updatedAfterDate, showDeleted)
    }
}
