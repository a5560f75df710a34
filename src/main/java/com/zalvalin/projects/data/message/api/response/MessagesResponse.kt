package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MessagesResponse(
    val posts: List<MessageResponse>
) {
    /**
     * This runs on every construction, including parsing, so no post's preview starts out null.
     */
    init {
        // Each post's preview starts out as its full body
        posts.forEach {
            it.bodyPreview = it.body
        }
    }
}
