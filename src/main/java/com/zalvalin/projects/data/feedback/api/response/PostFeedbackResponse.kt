/*
 * Holds four required, non-null string fields that the feedback post response JSON is read into.
 */
package com.zalvalin.projects.data.feedback.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostFeedbackResponse(
    val id: String,
    val request_id: String,
    val attempt: String,
    val status: String,
)
