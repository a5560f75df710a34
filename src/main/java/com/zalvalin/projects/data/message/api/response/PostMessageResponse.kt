/*
 * Holds the messageId string of a post-message response, parsed by Moshi.
 */
package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostMessageResponse(val messageId: String)
