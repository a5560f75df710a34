/*
 * Common base for the search results below: it passes the id to BusinessIdEntity and fixes each
 * subclass's searchType when it is constructed.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
abstract class BaseSearchResult(
    id: Long,
    override val searchType: SearchResultType
) : BusinessIdEntity(id), SearchResult
