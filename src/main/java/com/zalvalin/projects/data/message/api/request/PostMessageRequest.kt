/*
 * Request body holding a single post payload; Moshi generates its JSON adapter.
 */
package com.zalvalin.projects.data.message.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostMessageRequest(
    val post: MessageRequestPayload
)
