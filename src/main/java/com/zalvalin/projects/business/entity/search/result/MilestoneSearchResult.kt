/*
 * Milestone search result typed MILESTONE; the deadline is kept as a string and read as a Date
 * through dueDate.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType
import app.time2.Iso8601Dates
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
     * Unlike a lazy property, this getter parses deadline again on every read.
     */
    val dueDate: Date
        get() = Iso8601Dates.parseCached(deadline)
}
