/*
 * Holds the list of comments read from a "comments" key and also passes that list to the
 * BaseCommentsResponse constructor.
 */
package com.zalvalin.projects.data.comment.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommentsResponse(
    override val comments: List<CommentResponse>
) : BaseCommentsResponse(comments)
