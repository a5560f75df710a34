/*
 * Holds one task list search hit: its name, parent project id and name, and company, typed as
 * TASKLIST.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType

@Keep
data class TaskListSearchResult(
    override val id: Long,
    val projectId: Long,
    val projectName: String,
    val companyName: String,
    val name: String,
) : BaseSearchResult(id, SearchResultType.TASKLIST)
