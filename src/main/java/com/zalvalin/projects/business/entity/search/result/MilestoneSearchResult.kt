package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType
import app.dates.DateUtils
import java.util.Date

@Keep
data class MilestoneSearchResult(
    override val id: Long,
    val projectId: Long,
    val projectName: String,
    val companyName: String,
    val name: String,
    val deadline: String,
    val isCompleted: Boolean
) : BaseSearchResult(id, SearchResultType.MILESTONE) {
    /**
     * Parsed again from deadline on every read, unlike the lazily cached createdOnDate in
     * CommentSearchResult.
     */
    val dueDate: Date
        get() = DateUtils.parseIso8601(deadline)
}
