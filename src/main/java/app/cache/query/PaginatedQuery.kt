/*
 * Builds paged query lists for params along two paths. sourceFor fetches a remote page, filtered
 * through filterSearch when the params yield a search term and otherwise the first page, then maps
 * the response items to entities and uses the response total. queryFrom reads stored entities
 * instead, from filterSearch or from secondaryCache, and takes the total from the previous list.
 * Filtering needs both a filterSearch and a secondaryCache that is a MultiKeyCacheLoader, and the
 * params class must then implement TextFilterable.
 */
package app.cache.query

import app.cache.disk.QueryStore
import app.cache.loader2.MultiKeyCacheLoader
import app.cache.key2.CacheKeyMarker
import app.cache.source.NameProvider
import app.cache.source.repository.ListGuard
import app.cache.source.repository.query.PagedQueryRepository
import app.cache.source.repository.query.QueryLoader
import app.cache.source.repository.query.RemoteRepository
import app.cache.source.repository.query.fetch.PagedItemMapper
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.core.paging.PageSource
import app.paging.toLimit
import app.project.input.TextValidator
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import data.access.params.TextFilterable

/**
 * Provide the [apiGetItemsModule] or API module that communicates with the backend.
 *
 * The converter module [responseModule] facilitates
 * Response -> Entity conversion.
 *
 * Require a [transformationModule] for query list transformations.
 */
open class PaginatedQuery<Key, Params : CacheKeyMarker, Entity : PageSource, QueryList, ItemResponse, ParamsResponse>(
  protected open val secondaryCache: QueryStore<Key, Entity, Params>,
  protected open val transformationModule: QueryLoader<Params, Entity, QueryList>,
  protected open val filterSearch: RemoteRepository<Params, Entity, ParamsResponse>?,
  private val apiGetItemsModule: PaginatedFetcher2<Params, ParamsResponse>,
  protected open val responseModule: PagedItemMapper<ItemResponse, ParamsResponse, Entity>,
  private val entityLabelGenerator: NameProvider
) : PagedQueryRepository<Params, Entity, QueryList, ItemResponse, ParamsResponse>,
      PaginatedFetcher2<Params, ParamsResponse>, NameProvider by entityLabelGenerator {

  /**
   * Check if the parameters contain filter/search terms.
   */
  private fun isFilterParams(clazz: Class<Params>): Boolean {
    // True when the runtime params class is TextFilterable or a subtype of it.
    return TextFilterable::class.java.isAssignableFrom(clazz)
  }
  private fun requireFilterSearch(): RemoteRepository<Params, Entity, ParamsResponse> {
    return filterSearch
      ?: throw UnsupportedOperationException("The operation requires a FilterItemsModule to be provided")
  }

  /**
   * Require that the search params implement [TextFilterable] and throw an [IllegalArgumentException] if not
   */
  private fun requireFilterParams(clazz: Class<Params>) {
    require(isFilterParams(clazz))
  }

  override fun getName(): String {
    return entityLabelGenerator.getName()
  }

  override fun describeParam(params: Params): String {
    // With name "task" and params hashing to 42, this gives "task.query:42".
    return "${getName()}.query:${params.hashCode()}"
  }

  /**
   * Filtered queries go through [filterSearch], others load the first page.
   */
  open fun queryPage(params: Params): TeamworkPaginatedResponse<ParamsResponse> {
    val filterTerm = getFilterTerm(params)
    // Without filter support the term is null, so only supported filtering can reach filterSearch
    // here.
    val response = if (TextValidator.hasText(filterTerm)) {
      requireFilterSearch().fetchFilteredPage(params, filterTerm!!)
    } else {
      fetchFirstPage(params)
    }
    return response
  }

  /**
   * Returns the filter term of [params] when filtering is supported, else null.
   */
  open fun getFilterTerm(params: Params): String? {
    // The class check runs before buildKey, so params that are not TextFilterable fail with
    // IllegalArgumentException before reaching the filter repository.
    return if (hasFilterSupport()) {
      requireFilterParams(params.javaClass)
      requireFilterSearch().buildKey(params)
    } else {
      null
    }
  }

  open fun queryEntities(params: Params): List<Entity> {
    val key = getFilterTerm(params)
    return if (TextValidator.hasText(key)) {
      requireFilterSearch().fetchEntities(params, key!!)
    } else {
      secondaryCache.query(params)
    }
  }

  open fun hasFilterSupport(): Boolean {
    // With either part missing, every params value takes the unfiltered path.
    return filterSearch != null && secondaryCache is MultiKeyCacheLoader<*, *, *>
  }

  /**
   * Builds the query list from the locally stored entities for [params].
   *
   * @param previous old query list
   * @see hasFilterSupport
   */
  final override fun queryFrom(
    params: Params,
    previous: QueryList?
  ): QueryList {

    val items = ListGuard.emptyIfNull(queryEntities(params), describeParam(params))

    // The total comes from the previous list, not from the item count; with ListQueryTransformer
    // this is the old total, or Int.MAX_VALUE when previous is null.
    val itemTotal = transformationModule.countItems(items, previous)

    return transformationModule.buildQuery(items, params, itemTotal)
  }

  override fun resultFrom(queryData: QueryList, params: Params): List<Entity> {
    return combine(queryData, params)
  }
  override fun combine(sourceData: QueryList, params: Params): List<Entity> {
    return transformationModule.loadQuery(sourceData, params)
  }

  final override fun sourceFor(params: Params): QueryList {
    val response = queryPage(params)

    /* DTO -> Entity */
    val responses = responseModule.extractItems(response)
    val newItemEntities = responseModule.mapItems(responses)

    // Here the remote record count, passed through toLimit, sets the total, unlike queryFrom.
    val total = response.totalRecords.toLimit()

    val queryItems = transformationModule.buildQuery(newItemEntities, params, total)

    return queryItems
  }

  override fun fetchFirstPage(params: Params): TeamworkPaginatedResponse<ParamsResponse> {
    return apiGetItemsModule.fetchFirstPage(params)
  }

  override fun fetchPage(
    page: Int,
    params: Params,
    filterTerm: String?
  ): TeamworkPaginatedResponse<ParamsResponse> {
    // Goes straight to the fetcher with the given filter term; queryPage never calls this.
    return apiGetItemsModule.fetchPage(page, params, filterTerm)
  }
}
