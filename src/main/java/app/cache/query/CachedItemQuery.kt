package app.cache.query

import app.cache.disk.KeyValueStore
import app.cache.source.NameProvider
import app.cache.source.repository.query.CompositeRepository
import app.cache.source.repository.query.fetch.ItemMapper
import app.cache.source.repository.query.fetch.SingleFetcher
import app.core.paging.PageSource
import com.zalvalin.data.repository.request.DataRequestProcessor

open class CachedItemQuery<Key, Entity : PageSource, Response>(
  protected open val secondaryCache: KeyValueStore<Key, Entity>,
  private val apiGetItemModule: SingleFetcher<Key, Response>,
  protected open val converterModule: ItemMapper<Response, Entity>,
  private val entityLabelGenerator: NameProvider
) : CompositeRepository, SingleFetcher<Key, Response>, NameProvider by entityLabelGenerator {

  /**
   * Fetches the item for [key] and converts it to an entity.
   */
  open fun load(key: Key): Entity {
    return converterModule.mapItem(fetchOne(key))
  }

  /**
   * Throws [DataRequestProcessor.CacheItemNotFoundException] if the item is missing from cache
   */
  override fun getCachedItem(key: Key, entity: Entity): Entity {
    // Looks up by key only; the entity argument is ignored. A missing key throws rather than
    // returning null.
    return secondaryCache[key]
      ?: throw DataRequestProcessor.CacheItemNotFoundException("Query item not found in cache")
  }

  override fun fetchOne(key: Key): Response {
    return apiGetItemModule.fetchOne(key)
  }

  override fun processItem(rawItem: Any): Any {
    @Suppress("UNCHECKED_CAST")
    normalizeItem(rawItem as Entity)
    return rawItem
  }

  /**
   * Override to add custom handling of an item
   */
  open fun normalizeItem(data : Entity): Entity {
    return data
  }

  override fun itemKey(filterTerm: Any): String {
    // For example, name "task" and term 5 give "item:task:5".
    return "item:${name()}:$filterTerm"
  }

  override fun processQuery(rawQuery: Any): Any {
    @Suppress("UNCHECKED_CAST")
    normalizeQuery(rawQuery as Entity)
    return rawQuery
  }

  /**
   * Override to add custom handling of a query
   */
  open fun normalizeQuery(queryData : Entity): Entity {
    return queryData
  }

  override fun queryKey(query: Any): String {
    // Builds on itemKey, so the same example gives "query_item:task:5".
    return "query_${itemKey(query)}"
  }
}
