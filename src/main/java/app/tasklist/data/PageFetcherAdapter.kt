package app.tasklist.data

import app.cache.key2.CacheKeyMarker
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse

/**
 * Adapts a plain three-argument function into a PaginatedFetcher2, so any lambda can serve page
 * fetches.
 */
class PageFetcherAdapter(
    private val delegate: (Int, CacheKeyMarker, String?) -> TeamworkPaginatedResponse
) : PaginatedFetcher2<CacheKeyMarker> {
    override fun fetchPage(page: Int, params: CacheKeyMarker, eTag: String?): TeamworkPaginatedResponse {
        return delegate.invoke(page, params, eTag)
    }
}
