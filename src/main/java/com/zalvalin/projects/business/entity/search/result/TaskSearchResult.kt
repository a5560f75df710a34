/*
 * Holds one task search hit, typed as TASK: its task list and project ids and names, company,
 * completion flag, assignees, and start and due dates as nullable strings.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType
import com.zalvalin.projects.business.entity.people.PersonInfo

@Keep
data class TaskSearchResult(
    override val id: Long,
    val taskListId: Long,
    val taskListName: String,
    val projectId: Long,
    val projectName: String,
    val companyName: String,
    val name: String,
    val startDate: String?,
    val dueDate: String?,
    val isCompleted: Boolean,
    val assignees: List<PersonInfo>,
) : BaseSearchResult(id, SearchResultType.TASK)
