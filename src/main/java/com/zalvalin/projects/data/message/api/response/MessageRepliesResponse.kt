/*
 * A page of message replies that also passes the same list up as the comments of
 * BaseCommentsResponse.
 */
package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep
import com.zalvalin.projects.data.comment.api.response.BaseCommentsResponse

@Keep
data class MessageRepliesResponse(
    val messageReplies: List<MessageReplyResponse>
) : BaseCommentsResponse(messageReplies)
