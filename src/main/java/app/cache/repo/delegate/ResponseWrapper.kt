/*
 * Bundles the fetchers and the response mapper for a cached resource, and supplies a DSL to
 * collect them. ResponseWrapper just holds a single-item fetcher, a paged fetcher and the mapper
 * between their responses and entities. ResponseWrapperDelegate implements the DSL by storing each
 * module in a protected property that subclasses can read, while its setters stay final.
 */
package app.cache.repo.delegate

import app.core.paging.PageSource
import app.property.PropertyDelegates
import app.cache.key2.CacheKeyMarker
import app.cache.source.repository.query.fetch.SingleFetcher
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.PagedItemMapper
import com.zalvalin.projects.data.api.util.api.included.ResponseData

open class ResponseWrapper<Key, Params : CacheKeyMarker, Entity : PageSource, Response, ParamsResponse>(
  val item: SingleFetcher<Key, Response>,
  val items: PaginatedFetcher2<Params, ParamsResponse>,
  val responseTransform: PagedItemMapper<Response, ParamsResponse, Entity>,
) {
  interface WrapperDsl<Key, Params : CacheKeyMarker, Entity : PageSource, Response, ParamsResponse> {
    fun item(module: SingleFetcher<Key, Response>)
    fun items(module: PaginatedFetcher2<Params, ParamsResponse>)
    fun responseTransform(module: PagedItemMapper<Response, ParamsResponse, Entity>)
    /**
     * Lets a caller describe the mapping in a block instead of passing a ready mapper. The block
     * runs on a new PaginatedResponseMapper, which must therefore be a PaginatedCacheSource, and
     * the mapper it creates goes to responseTransform. It is only available when both response
     * types are IncludedWrapper.
     */
    fun <Key, Params : CacheKeyMarker, Entity : PageSource, Response : ResponseData.IncludedWrapper<*>, ParamsResponse : ResponseData.IncludedWrapper<*>> WrapperDsl<Key, Params, Entity, Response, ParamsResponse>.wrappedResponseTransform(
      block: PaginatedCacheSource<Response, ParamsResponse, Entity>.() -> Unit
    ) {
      val mapper = PaginatedResponseMapper<Response, ParamsResponse, Entity>()
      mapper.block()
      responseTransform(mapper.createMapper())
    }
  }

  open class ResponseWrapperDelegate<Key, Params : CacheKeyMarker, Entity : PageSource, Response, ParamsResponse> :
    WrapperDsl<Key, Params, Entity, Response, ParamsResponse> {
    /**
     * Defaults to a fetcher that throws, so a wrapper built without item still works for paged use
     * and fails only when fetchOne is called.
     */
    protected var item: SingleFetcher<Key, Response>
      by PropertyDelegates.withInitialValue(ItemModuleProvider.create<Key, Response>())
    protected var items: PaginatedFetcher2<Params, ParamsResponse>
      by PropertyDelegates.withValue()
    protected var responseTransform: PagedItemMapper<Response, ParamsResponse, Entity>
      by PropertyDelegates.withValue()

    final override fun item(module: SingleFetcher<Key, Response>) {
      item = module
    }

    final override fun items(module: PaginatedFetcher2<Params, ParamsResponse>) {
      items = module
    }

    final override fun responseTransform(module: PagedItemMapper<Response, ParamsResponse, Entity>) {
      responseTransform = module
    }
  }

  private object ItemModuleProvider {
    fun <Key, Response> create(): SingleFetcher<Key, Response> =
      object : SingleFetcher<Key, Response> {
        override fun fetchOne(key: Key): Response {
          throw UnsupportedOperationException("ApiGetItemModule not provided")
        }
      }
  }
}
