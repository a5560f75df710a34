/*
 * Carries a task's total and read comment counts plus its follow flag, as a PageSource.
 */
package com.zalvalin.projects.business.entity.task.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class TaskCommentsInfo(
    val numComments: Int,
    val numCommentsRead: Int,
    val isFollowingComments: Boolean,
) : PageSource
