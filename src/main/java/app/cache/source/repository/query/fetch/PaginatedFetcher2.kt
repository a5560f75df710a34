/*
 * Declares fetching of one page for a cache key, plus a default first-page fetch that sends no
 * tag.
 */
package app.cache.source.repository.query.fetch

import app.cache.key2.CacheKeyMarker
import app.cache.key2.PageKey
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse

interface PaginatedFetcher2<in Params : CacheKeyMarker, ParamsResponse> {

	/** Network fetching operation for a single page. */
	@Throws(Exception::class)
	fun fetchPage(page: Int, params: Params, tag: String?): TeamworkPaginatedResponse<ParamsResponse>

	/**
	 * Params must also be a PageKey at runtime, because its startPage picks the page number.
	 */
	@Throws(Exception::class)
	fun fetchFirstPage(params: Params): TeamworkPaginatedResponse<ParamsResponse> = fetchPage((params as PageKey).startPage, params, null)
}
