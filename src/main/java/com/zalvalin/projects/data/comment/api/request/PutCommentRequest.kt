/*
 * Request body for a comment: the target object's id and type, plus the comment payload.
 */
package com.zalvalin.projects.data.comment.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PutCommentRequest(
  val objectId: Long,
  val objectType: String,
  val comment: CommentRequestPayload,
)
