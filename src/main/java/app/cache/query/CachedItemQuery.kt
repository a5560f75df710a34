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
) : CompositeRepository<Key, Entity, Response>, SingleFetcher<Key, Response>, NameProvider by entityLabelGenerator {

  /**
   * Fetches the item for [key] and converts it to an entity.
   */
  override fun load(key: Key): Entity {
    return converterModule.mapEntity(fetchOne(key))
  }

  /**
   * Throws [DataRequestProcessor.CacheItemNotFoundException] if the item is missing from cache
   */
  override fun buildQuery(key: Key, entity: Entity?): Entity {
    // Looks up by key only; the entity argument is ignored. A missing key throws rather than
    // returning null.
    return secondaryCache.read(key)
      ?: throw DataRequestProcessor.CacheItemNotFoundException("Query item not found in cache")
  }

  override fun fetchOne(key: Key): Response {
    return apiGetItemModule.fetchOne(key)
  }

  override fun toQuery(rawItem: Entity): Entity {
    return normalizeItem(rawItem)
  }

  /**
   * Override to add custom handling of an item
   */
  open fun normalizeItem(data : Entity): Entity {
    return data
  }

  override fun keyToString(filterTerm: Key): String {
    // For example, name "task" and term 5 give "item:task:5".
    return "item:${getName()}:$filterTerm"
  }

  override fun fromQuery(rawQuery: Entity): Entity {
    return normalizeQuery(rawQuery)
  }

  /**
   * Override to add custom handling of a query
   */
  open fun normalizeQuery(queryData : Entity): Entity {
    return queryData
  }

  override fun keyName(query: Key): String {
    // Builds on keyToString, so the same example gives "query_item:task:5".
    return "query_${keyToString(query)}"
  }
}
