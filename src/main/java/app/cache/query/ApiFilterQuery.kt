package app.cache.query

import app.cache.loader2.MultiKeyCacheLoader
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.core.paging.PageSource
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import data.access.params.TextFilterable

open class ApiFilterQuery<Params : TextFilterable, Entity : PageSource, Response>(
  secondaryFilterCache: MultiKeyCacheLoader<*, Entity, Params>,
  private val apiGetItemsModule: PaginatedFetcher2<Params, Response>
) : FilterQueryBase<Params, Entity, Response>(secondaryFilterCache) {

  // The filter term is not passed on; the API module loads the first page for params
  override fun fetchFilteredPage(params: Params, filterTerm: String): TeamworkPaginatedResponse<Response> {
    // Narrowing therefore depends on params carrying the search text, since buildKey reads
    // params.searchText.
    return apiGetItemsModule.fetchFirstPage(params)
  }
}
