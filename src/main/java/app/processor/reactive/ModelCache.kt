/*
 * Keeps UI models in a map keyed by id and tracks the ids whose sync was requested but not yet
 * answered. markSynced adds an id to that pending set, and putModels stores models and clears
 * their ids from it. replaceModels then removes models that are still pending before building a
 * result from the map. notifyResult passes a result to each item listener and then to
 * onResultReady, and reset also empties the map and the pending set.
 */
package app.processor.reactive

import app.core.CollectionUtils
import app.core.paging.PageSource
import app.observable.Identifiable
import entity.repository.EntityStore
import java.util.concurrent.ConcurrentHashMap

/**
 * Base implementation that keeps UI models in a map keyed by model id.
 */
abstract class ModelCache<Entity : PageSource, Model : Identifiable, ResultType>
  : BaseLoader<List<@JvmSuppressWildcards Entity?>, ResultType>(), EntityStore<Entity, Model, ResultType> {

  /**
   * One worker below four available processors and two from four up, computed on first read.
   */
  protected val workerCount by lazy { onModelChanged() }
  private val defaultLimit = 50
  private val modelMap by lazy { createModelMap() }
  private val requestedIds: MutableSet<Long> = CollectionUtils.newConcurrentSet()

  protected abstract fun buildResult(models: Map<Long, Model>): ResultType?

  protected open fun clearModels() {
    modelMap.clear()
  }

  @Synchronized
  protected open fun replaceModels(uiModels: List<Model>, clearFirst: Boolean): ResultType? {
    if (clearFirst) {
      clearModels()
    }

    // Storing a model clears its requested mark; for example, with ids 1 and 2 requested and
    // models 1, 2 and 3 cached, delivering model 1 leaves only model 2 to be removed below.
    putModels(uiModels)

    // Drop models whose requested sync did not deliver a new model
    models
        .filterNot { isNotRequested(it.value) }
        .forEach { (key, _) -> removeModel(key) }

    return buildResult(models)
  }

  override fun hasPending(): Boolean {
    return models.isEmpty()
  }

  override fun findById(id: Long): Model? {
    return models[id]
  }

  protected open fun onModelChanged(): Int {
    return if (Runtime.getRuntime().availableProcessors() >= 4) 2 else 1
  }

  protected open fun shouldAccept(item: Entity): Boolean {
    return true
  }

  open operator fun contains(id: Long): Boolean {
    return models.containsKey(id)
  }

  @Synchronized
  protected fun notifyResult(id: Long, result: ResultType) {
    if (isProfilingEnabled) logPostProcessingStart(id)

    // The finally block logs the post-processing end even when a delegate or onResultReady throws.
    try {
      // Propagate to delegates
      iterator().forEach { it.onItem(result) }
      onResultReady(result)
    } finally {
      if (isProfilingEnabled) logPostProcessingEnd(id)
    }
  }

  protected open fun onResultReady(result: ResultType?) {
  }

  protected open fun getDefaultLimit() = defaultLimit

  val models: Map<Long, Model>
    get() = modelMap

  protected open fun createModelMap(): MutableMap<Long, Model> {
    return ConcurrentHashMap()
  }

  protected open fun transformResult(id: Long, result: ResultType?): ResultType? {
    return result
  }

  override fun reset() {
    super.reset()
    clearModels()
    requestedIds.clear()
  }

  override fun markSynced(id: Long, forced: Boolean): Long {
    requestedIds.add(id)
    // Returns the count only for a forced sync of a model already cached, and -1 otherwise.
    return if (forced && contains(id)) getCount() else -1L
  }

  protected open fun putModels(models: Collection<Model>) {
    for (model in models) {
      modelMap[model.id] = model
      requestedIds.remove(model.id)
    }
  }

  protected open fun putModelMap(modelMap: Map<Long, Model>) {
    putModels(modelMap.values)
  }

  protected open fun onError(throwable: Throwable, entity: Entity): Model? {
    logEntityError(throwable, entity)
    return null
  }

  protected open fun isNotRequested(uiModel: Model): Boolean {
    return !requestedIds.contains(uiModel.id)
  }

  protected open fun removeModel(id: Long): Model? {
    return modelMap.remove(id)
  }

}
