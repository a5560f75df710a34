/*
 * Notebook search result typed NOTEBOOK; color is a nullable string, so a notebook may have none.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType

@Keep
data class NotebookSearchResult(
    override val id: Long,
    val projectId: Long,
    val projectName: String,
    val companyName: String,
    val name: String,
    val color: String?
) : BaseSearchResult(id, SearchResultType.NOTEBOOK)
