/*
 * Carries the ids returned after a comment is posted, with -2 as the default for either id missing
 * from the JSON; the JSON key "postId" fills replyId.
 */
package com.zalvalin.projects.data.comment.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostCommentResponse(
    val commentId: Long = -2,
    @Json(name = "postId") val replyId: Long = -2,
) {

    /**
     * Gets the new comment id according to the [parentType].
     */
    fun getCommentId(parentType: String): Long {
        // For example, "file" returns commentId, "message" returns replyId, and any other string
        // such as "post" throws IllegalArgumentException.
        return when (parentType) {
            "task", "file",
            "milestone", "notebook" -> commentId
            "message" -> replyId
            else -> throw IllegalArgumentException("You are trying to get the id of an unsupported parent type")
        }
    }
}
