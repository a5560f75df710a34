/*
 * Fills in the reply-specific parts of AbstractCommentRepository for the replies of one message.
 * It builds a plain page request, builds a request for replies changed after a given time, reports
 * a page size and page limit, and pulls the reply list out of a response. The preferences, cache
 * and converter are only handed to the base class. Network calls go through the
 * MessageReplyApiDelegate held here.
 */
package app.comment2

import android.content.SharedPreferences
import app.comments.cache.CommentCache
import app.comments.params.CommentParams
import app.reply.api.MessageReplyApiDelegate
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.data.message.api.response.MessageRepliesResponse
import com.zalvalin.projects.data.message.api.response.MessageReplyResponse

class MessageReplyPager internal constructor(
    updatedAfterPrefs: SharedPreferences,
    secondaryCache: CommentCache,
    converter: CommentConverter,
    private val messageRepliesApi: MessageReplyApiDelegate
):AbstractCommentRepository<MessageReplyResponse, MessageRepliesResponse>(updatedAfterPrefs,
    secondaryCache,converter
) {

    /**
     * Reported through getPageSize. The requests built below take their page size from
     * filterParam, not from this field.
     */
    private val pageSize: Int = 25
    /**
     * Returned as the value of getMaxPages.
     */
    private val firstPage = 2

    /**
     * isInitialFetch() from the base class is sent as getReactions, so reactions are requested
     * only when it returns true. filterParam.parentId is used as the message id.
     */
    override fun buildPageRequest(
        page: Int,
        filterParam: CommentParams
    ): TeamworkPaginatedCall<MessageRepliesResponse> = messageRepliesApi.getReplies(
        filterParam.parentId,
        page,
        filterParam.pageSize,
        filterParam.orderBy,
        filterParam.orderMode,
        isInitialFetch()
    )

    /**
     * Takes the same arguments as buildPageRequest plus updatedAfterDateTime. The endpoint's path
     * also fixes showDeleted=true, so this request always carries that flag.
     */
    override fun buildUpdatedRequest(
        page: Int,
        filterParam: CommentParams,
        updatedAfterDateTime: String
    ): TeamworkPaginatedCall<MessageRepliesResponse> = messageRepliesApi
        .getRepliesUpdatedAfter(
            filterParam.parentId,
            page,
            filterParam.pageSize,
            filterParam.orderBy,
            filterParam.orderMode,
            isInitialFetch(),
            updatedAfterDateTime
        )

    override fun getPageSize() = pageSize

    override fun getMaxPages(): Int = firstPage
    /**
     * Returns the messageReplies list from the response body as the models for the base class.
     */
    override fun extractRequestModels(response: TeamworkPaginatedResponse<MessageRepliesResponse>): List<MessageReplyResponse> {
        return response.body
            .messageReplies
    }

}
