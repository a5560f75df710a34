/*
 * Pairs a parent type string with a comment id as one value-equality key.
 */
package com.zalvalin.projects.data.comment.cache.entity

import androidx.annotation.Keep

@Keep
data class CommentKey(
    val parentType: String,
    val commentId: Long
)
