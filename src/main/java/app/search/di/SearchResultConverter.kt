/*
 * Satisfies the ResponseMapper type for single search results, but mapEntity always throws
 * UnsupportedOperationException. Its message points callers to the page-level converter instead.
 */
package app.search.di

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.data.search.api.response.SearchResultResponse

/**
 * Converter for [SearchResultResponse] to [SearchResult]
 */
class SearchResultConverter: ResponseMapper<SearchResultResponse, SearchResult> {

    override fun mapEntity(response: SearchResultResponse): SearchResult {
        throw UnsupportedOperationException("Use `SearchResultPageConverter` to convert the page")
    }

}
