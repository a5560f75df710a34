/*
 * Holds integer total and read values, and a nested Wrapper that places them under a commentStats
 * key for Moshi.
 */
package com.zalvalin.projects.data.comment.api.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommentSummaryIncludedResponse(
    val total: Int,
    val read: Int,
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val commentStats: CommentSummaryIncludedResponse,
    )
}
