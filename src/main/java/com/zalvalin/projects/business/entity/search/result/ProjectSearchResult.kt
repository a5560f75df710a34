/*
 * Holds one project search hit: its name, company and starred flag, typed as PROJECT.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType

@Keep
data class ProjectSearchResult(
    override val id: Long,
    val name: String,
    val isStarred: Boolean,
    val companyName: String,
) : BaseSearchResult(id, SearchResultType.PROJECT)
