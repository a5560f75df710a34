/*
 * Pairs a MessageReplyRequestPayload with an object id and a type string for Moshi to serialize.
 */
package com.zalvalin.projects.data.message.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class PostMessageReplyRequest(
    val objectId: Long,
    val objectType: String,
    val messageReply: MessageReplyRequestPayload
)
