/*
 * Message search result typed MESSAGE, holding only its id, its project and company names, and its
 * title.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType

@Keep
data class MessageSearchResult(
    override val id: Long,
    val projectId: Long,
    val projectName: String,
    val companyName: String,
    val title: String
) : BaseSearchResult(id, SearchResultType.MESSAGE)
