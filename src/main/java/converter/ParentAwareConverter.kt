package converter

import app.core.paging.PageSource
import app.observable.Identifiable
import java.lang.ThreadLocal

/**
 * A [EntityMapper] variant that is aware of the item's parent id, which is set per thread via
 * [setParentId].
 */
abstract class ParentAwareConverter<EntityType : PageSource, Model : Identifiable>
    : EntityMapper<EntityType, Model> {

  /**
   * Each thread sees only the id it set itself; a thread that never called setParentId reads null
   * here.
   */
  private val parentId = ThreadLocal<Long>()

  fun setParentId(id: Long) {
    parentId.set(id)
  }

  override fun map(entity: EntityType): Model {
    // Throws IllegalStateException when the calling thread has no parent id set.
    return parentId.get()?.let { createModel(it, entity) } ?: throw IllegalStateException(
        "You must set a 'parentId' before converting to UI model")
  }

  protected abstract fun createModel(parentId: Long, entity: EntityType): Model
}
