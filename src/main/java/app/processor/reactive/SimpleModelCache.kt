/*
 * Concrete model cache over a ConcurrentHashMap whose isReady is final and always returns false,
 * so subclasses cannot report readiness.
 */
package app.processor.reactive

import app.core.paging.PageSource
import app.observable.Identifiable
import converter.EntityMapper
import java.util.concurrent.ConcurrentHashMap

/**
 * Model cache backed by a [ConcurrentHashMap].
 */
open class SimpleModelCache<Entity : PageSource, Model : Identifiable>(
  entityConverter: EntityMapper<Entity, Model>) :
  ListStreamPresenter<Entity, Model>(entityConverter) {

  override fun createModelMap(): MutableMap<Long, Model> {
    return ConcurrentHashMap()
  }

  final override fun isReady(): Boolean {
    return false
  }
}
