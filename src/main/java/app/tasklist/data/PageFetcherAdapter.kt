/*
 * Adapts a plain function to PaginatedFetcher2: fetchPage passes the page number, cache key and
 * optional eTag straight to the wrapped lambda and returns its paginated response.
 */
package app.tasklist.data

import app.cache.key2.CacheKeyMarker
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse

class PageFetcherAdapter<ParamsResponse>(
    private val delegate: (Int, CacheKeyMarker, String?) -> TeamworkPaginatedResponse<ParamsResponse>
) : PaginatedFetcher2<CacheKeyMarker, ParamsResponse> {
    override fun fetchPage(page: Int, params: CacheKeyMarker, eTag: String?): TeamworkPaginatedResponse<ParamsResponse> {
        return delegate.invoke(page, params, eTag)
    }
}
