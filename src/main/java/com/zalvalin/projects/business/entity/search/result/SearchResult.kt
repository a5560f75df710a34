/*
 * Common contract for every search hit: a numeric id and its SearchResultType.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.core.paging.PageSource
import app.search2.SearchResultType

@Keep
interface SearchResult : PageSource {
    val id: Long
    val searchType: SearchResultType
}
