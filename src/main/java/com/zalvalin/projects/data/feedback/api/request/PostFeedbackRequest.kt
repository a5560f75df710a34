/*
 * Holds five required String fields that PostFeedbackRequestJsonAdapter reads and writes as one
 * JSON object.
 */
package com.zalvalin.projects.data.feedback.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostFeedbackRequest(
    val email: String,
    val firstName: String,
    val lastName: String,
    val details: String,
    val message: String
)
