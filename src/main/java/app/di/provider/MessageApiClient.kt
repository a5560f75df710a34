/*
 * Implements MessageApi by forwarding each call, with its arguments unchanged, to the service held
 * by ServiceHolder. It adds no logic of its own, so each call's request and response are exactly
 * those defined by the matching MessageApi annotation. Callers can depend on the MessageApi
 * interface while the Retrofit-backed service stays inside the holder.
 */
package app.di.provider

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.ApiCall
import com.zalvalin.data.api.network.call.PaginatedApiCall
import com.zalvalin.projects.data.message.api.request.PostMessageRequest
import com.zalvalin.projects.data.message.api.response.MessageResponse
import com.zalvalin.projects.data.message.api.response.MessagesResponse
import com.zalvalin.projects.data.message.api.response.PostMessageResponse
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse
import com.zalvalin.projects.data.reaction.api.request.ReactionRequestPayload
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

/**
 * The class both holds a MessageApi service and is a MessageApi, so an instance can be passed
 * wherever the interface is expected.
 */
class MessageApiClient : ServiceHolder<MessageApi>(), MessageApi {
    override fun addReaction(postId: Long, request: ReactionRequestPayload): ApiCall<ReactionsData.Wrapper> {
        return service.addReaction(postId, request)
    }

    override fun getMessage(messageId: Long): ApiCall<MessageResponse.Wrapper> {
        return service.getMessage(messageId)
    }

    override fun getMessagePeople(messageId: Long): PaginatedApiCall<CommentPeopleResponse.Wrapper> {
        return service.getMessagePeople(messageId)
    }

    /**
     * Arguments must keep their declared order; page and pageSize are both Int, so swapping them
     * would still compile but would send the wrong query values.
     */
    override fun getProjectMessages(projectId: Long, page: Int, pageSize: Int, orderBy: String, filterText: String?, updatedAfterDate: String?, showDeleted: Boolean?): PaginatedApiCall<MessagesResponse> {
        return service.getProjectMessages(projectId, page, pageSize, orderBy, filterText, updatedAfterDate, showDeleted)
    }

    override fun removeReaction(postId: Long, request: ReactionRequestPayload): ApiCall<ReactionsData.Wrapper> {
        return service.removeReaction(postId, request)
    }

    /**
     * The project id is passed straight through as the path value; this method does nothing with
     * the response.
     */
    override fun postMessage(projectId: Long, request: PostMessageRequest): ApiCall<PostMessageResponse> {
        return service.postMessage(projectId, request)
    }

    override fun updateMessage(messageId: Long, request: PostMessageRequest): ApiCall<PostMessageResponse> {
        return service.updateMessage(messageId, request)
    }
}
