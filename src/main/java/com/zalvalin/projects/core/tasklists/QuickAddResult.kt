/*
 * Parcelable result of a quick add that lists the new task ids and passes the task list id to
 * ResultKey.
 */
package com.zalvalin.projects.core.tasklists

import com.zalvalin.projects.core.resultkey.ResultKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QuickAddResult(
    val projectName: String,
    val projectId: Long,
    val taskListId: Long,
    val newTaskIds: List<Long>
):ResultKey(taskListId)
