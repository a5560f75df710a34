/*
 * Groups a task's nullable description, ticket and reminder flags, attachment count and nested
 * TaskCommentsInfo into one PageSource value.
 */
package com.zalvalin.projects.business.entity.task.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class TaskDetails(
    val description: String?,
    val hasDeskTickets: Boolean,
    val hasReminders: Boolean,
    val hasRemindersForUser: Boolean,
    val numAttachments: Int,
    val commentsInfo: TaskCommentsInfo,
) : PageSource
