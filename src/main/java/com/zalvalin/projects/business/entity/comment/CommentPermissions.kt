/*
 * Carries a comment's privacy flag and its edit and delete rights as a paging source.
 */
package com.zalvalin.projects.business.entity.comment

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class CommentPermissions(
    val isPrivate: Boolean,
    val canEdit: Boolean,
    val canDelete: Boolean
) : PageSource
