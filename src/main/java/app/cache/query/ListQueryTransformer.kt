/*
 * Converts between entity lists and Page query lists. Reading a page returns its list. Building
 * one hands the items, the offset computed from the key, the key's end page and the total to the
 * subclass's assembleQuery.
 */
package app.cache.query

import app.cache.key2.PageKey
import app.cache.source.repository.query.QueryLoader
import app.core.paging.Page
import app.core.paging.PageSource
import app.paging.computeOffset

/**
 * Builds [Page] query lists from entity lists.
 */
abstract class ListQueryTransformer<Params : PageKey, Entity : PageSource, QueryList : Page<Entity>>
  : QueryLoader<Params, Entity, QueryList> {

  final override fun loadQuery(sourceData: QueryList, params: Params): List<Entity> {
    return sourceData.list()
  }

  final override fun buildQuery(items: List<Entity>, params: Params, total: Int): QueryList {
      return buildQueryList(items, params, total)
  }

  override fun countItems(cachedItems: List<Entity>, queryList: QueryList?): Int {
    /* Without a previous query list the total is unbounded */
    return queryList?.total() ?: Int.MAX_VALUE
  }

  fun buildQueryList(
    dataList: List<Entity>,
    params: Params,
    total: Int
  ): QueryList {
    // buildQuery is final and always routes here, so subclasses shape the result only through
    // assembleQuery.
    return assembleQuery(
      items = dataList,
      offset = params.computeOffset(),
      endPage = params.endPage,
      total = total
    )
  }

  protected abstract fun assembleQuery(
    items: List<Entity>,
    offset: Int,
    endPage: Int,
    total: Int
  ): QueryList
}
