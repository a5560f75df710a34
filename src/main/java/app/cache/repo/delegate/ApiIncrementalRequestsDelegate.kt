/*
 * Assembles an incremental paged loader from pluggable parts and exposes them through one object.
 * The delegate forwards result loading to a PaginatedSyncer, counting queries to the cleanup
 * module and params consumption to the updated-after cache ops, so callers use a single instance
 * for all three roles. DelegateBuilder collects the parts through its DSL methods and wires them
 * together only when build runs. The same fetcher, cache ops and cleanup instances then serve both
 * the delegate and the syncer.
 */
package app.cache.repo.delegate

import app.core.paging.PageSource
import app.property.PropertyDelegates
import app.cache.key2.PageKey
import app.cache.source.ParamsConsumer
import app.cache.source.repository.query.CountableQuery
import app.cache.source.repository.query.ParamCacheOps
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.PaginationConfig
import app.cache.source.repository.query.fetch.PagedItemMapper
import app.cache.source.repository.query.fetch.ResultLoader
import app.paging.fetch.impl.PaginatedSyncer

data class ApiIncrementalRequestsDelegate<Params : PageKey, Entity : PageSource, ParamsResponse>(
  private val items: PaginatedFetcher2<Params, ParamsResponse>,
  private val updatedAfter: ParamCacheOps<Params>,
  private val cacheCleanup: CountableQuery<Params>,
  private val incremental: ResultLoader<Params, List<Entity>>
) : ResultLoader<Params, List<Entity>> by incremental,
  CountableQuery<Params> by cacheCleanup,
  ParamsConsumer<Params> by updatedAfter {

  interface DelegateDsl<Params : PageKey, Entity : PageSource, Response, ParamsResponse> {
    fun clearCacheCleanup()
    fun cacheCleanup(module: CountableQuery<Params>)
    fun setPagination(maxPageSize: Int, maxIncrementalPages: Int)
    fun configure(block: PrefsKeyGenerator<Params>.() -> Unit)

    companion object
  }

  class DelegateBuilder<Params : PageKey, Entity : PageSource, Response, ParamsResponse>(
    provideItems: () -> PaginatedFetcher2<Params, ParamsResponse>,
    provideResponseTransformation: () -> PagedItemMapper<Response, ParamsResponse, Entity>
  ) : DelegateDsl<Params, Entity, Response, ParamsResponse> {
    /**
     * Both providers are kept uninvoked, so the fetcher and the mapper are only created when build
     * runs, once per build call.
     */
    private val itemsProvider = provideItems
    private val responseTransformProvider = provideResponseTransformation
    private var updatedAfter: ParamCacheOps<Params> by PropertyDelegates.withValue()
    private var cacheCleanup: CountableQuery<Params> by PropertyDelegates.withValue()
    private var paginationConfig: PaginationConfig by PropertyDelegates.withValue()

    /**
     * Overwrites any module set through cacheCleanup, so whichever of the two methods runs last
     * decides the cleanup.
     */
    override fun clearCacheCleanup() {
      // Cleanup that never removes anything
      cacheCleanup = CountableQuery { _, _ -> 0 }
    }

    override fun cacheCleanup(module: CountableQuery<Params>) {
      cacheCleanup = module
    }

    override fun setPagination(maxPageSize: Int, maxIncrementalPages: Int) {
      paginationConfig = PaginationConfig(maxPageSize, maxIncrementalPages)
    }

    /**
     * Each call starts from a fresh PrefsKeyGenerator, so a second configure replaces updatedAfter
     * instead of adding to the earlier settings.
     */
    override fun configure(block: PrefsKeyGenerator<Params>.() -> Unit) {
      val config = PrefsKeyGenerator<Params>()
      config.block()
      updatedAfter = config.createKeyFactory()
    }

    fun build(): ApiIncrementalRequestsDelegate<Params, Entity, ParamsResponse> {
      // Fetched once and passed to both the delegate and the syncer, so the two share one fetcher
      // instance.
      val items = itemsProvider()
      return ApiIncrementalRequestsDelegate(
        items = items,
        updatedAfter = updatedAfter,
        cacheCleanup = cacheCleanup,
        incremental = PaginatedSyncer(
          config = paginationConfig,
          getItemsModule = items,
          responseModule = responseTransformProvider(),
          updatedAfterModule = updatedAfter,
          cacheCleanupModule = cacheCleanup
        )
      )
    }
  }
}
