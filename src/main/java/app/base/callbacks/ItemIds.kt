/*
 * Turns a page, or a collection of entities, into a set of ids and reports any failure as
 * IllegalArgumentException.
 */
package app.base.callbacks

import app.cache.Resource
import app.core.paging.Page
import app.entity2.toIdSet
import app.entity2.toIdSetFromEntities

fun toItemIds(data: Any): Set<Long> {
  return try {
    when (data) {
      is Page<*> -> data.toIdSet()
      is Collection<*> -> data.toIdSetFromEntities()
      else -> throw IllegalArgumentException("Can't retrieve items ids from '$data'")
    }
  } catch (e: Exception) {
    // The unsupported-type exception from the else branch is also caught here, so it ends up
    // wrapped with this message.
    throw IllegalArgumentException("Can't cast data to a collection or page of BusinessIdEntity", e)
  }
}

fun Resource<*>.getItemsIds(): Set<Long> = toItemIds(get())
