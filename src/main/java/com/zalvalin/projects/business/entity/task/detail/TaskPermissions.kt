/*
 * Bundles a task's privacy flags, including whether privacy is inherited, with the edit, complete,
 * time-logging and estimate-viewing permissions, as a PageSource.
 */
package com.zalvalin.projects.business.entity.task.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class TaskPermissions(
    val isPrivate: Boolean,
    val isPrivacyInherited: Boolean,
    val canComplete: Boolean,
    val canEdit: Boolean,
    val canLogTime: Boolean,
    val canViewEstTime: Boolean,
) : PageSource
