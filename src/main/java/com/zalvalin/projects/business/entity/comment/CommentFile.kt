/*
 * Pairs a comment id with a file id as a paging source record.
 */
package com.zalvalin.projects.business.entity.comment

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class CommentFile(
    val commentId: Long,
    val fileId: Long
) : PageSource
