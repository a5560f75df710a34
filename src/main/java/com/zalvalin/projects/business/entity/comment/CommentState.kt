/*
 * Holds a comment's creation and update times, content type and deleted flag.
 */
package com.zalvalin.projects.business.entity.comment

import androidx.annotation.Keep

@Keep
data class CommentState(
    val createdOn: String,
    val lastUpdated: String,
    val contentType: String,
    val isDeleted: Boolean
)
