/*
 * Maps text-filterable params to cached entities: the params' search text, or empty when null,
 * serves as the filter key, and subclasses supply the filtered page fetch.
 */
package app.cache.query

import app.cache.loader2.MultiKeyCacheLoader
import app.cache.source.repository.query.RemoteRepository
import app.core.paging.PageSource
import com.zalvalin.projects.data.cache.database.dao.explodeFilterTerms
import data.access.params.TextFilterable

abstract class FilterQueryBase<Params : TextFilterable, Entity : PageSource, Response>(
  protected open val secondaryFilterCache: MultiKeyCacheLoader<*, Entity, Params>
) : RemoteRepository<Params, Entity, Response> {

  override fun fetchEntities(params: Params, filterTerm: String): List<Entity> {
    val terms = filterTerm.explodeFilterTerms()

    // The terms array is spread as varargs, so loadAll receives every term together with the
    // params.
    return secondaryFilterCache.loadAll(params, *terms)
  }
  override fun buildKey(params: Params): String {
    return params.searchText.orEmpty()
  }
}
