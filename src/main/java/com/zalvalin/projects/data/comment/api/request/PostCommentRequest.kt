/*
 * Pairs a comment payload with an object id and object type. Moshi handles it through
 * PostCommentRequestJsonAdapter.
 */
package com.zalvalin.projects.data.comment.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostCommentRequest(
    val objectId: Long,
    val objectType: String,
    val comment: CommentRequestPayload
)
