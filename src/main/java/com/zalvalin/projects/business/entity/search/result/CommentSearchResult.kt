/*
 * Comment search result typed COMMENT, with project, author and parent details; createdOn stays
 * private and is read through createdOnDate.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.people.PersonInfo
import java.util.Date

@Keep
data class CommentSearchResult(
    override val id: Long,
    val projectId: Long,
    val projectName: String,
    val companyName: String,
    val author: PersonInfo,
    private val createdOn: String,
    val body: String,
    val parentType: String,
    val parentTitle: String,
    val parentId: Long
) : BaseSearchResult(id, SearchResultType.COMMENT) {
    /**
     * Parsed once, on first access, then reused by this instance; the private createdOn still
     * counts in equals and hashCode.
     */
    val createdOnDate: Date by lazy {
        Iso8601Dates.parseCached(createdOn)
    }
}
