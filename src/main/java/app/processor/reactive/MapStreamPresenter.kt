/*
 * Converts entities into models on the `release()` scheduler and delivers a map of models keyed by
 * id on the Android main thread. Each run of `processEntities` filters with `shouldAccept`,
 * converts with `entityConverter`, and passes the result through `replaceModels` and the
 * synchronized `storeUiModels` before dispatch. `generateId` runs the same path with no entities
 * and an unfinished flag. `reset` swaps in a fresh `CompositeDisposable` so that later runs can
 * still be tracked.
 */
package app.processor.reactive

import app.core.paging.PageSource
import app.observable.Identifiable
import converter.EntityMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

open class MapStreamPresenter<Entity : PageSource, Model : Identifiable>(private val entityConverter: EntityMapper<Entity, Model>) : ModelCache<Entity, Model, Map<Long, @JvmSuppressWildcards Model>>(), entity.repository.MapStore<Entity, Model> {

    /**
     * A `var` because `reset` disposes the container, and a disposed `CompositeDisposable` would
     * immediately dispose anything added to it.
     */
    private var disposables = CompositeDisposable()

    override fun generateId(): Long = processEntities(emptyList(), false)

    override fun computeId(entity: List<Entity?>): Long {
        return processEntities(entity.filterNotNull(), isReady())
    }


    override fun getCurrent(): Map<Long, Model> {
        // `toMap` returns a snapshot copy, so later changes to `models` do not reach the caller.
        return models.toMap()
    }

    open fun dispatchUiModels(id: Long, uiModel: Map<Long, Model>) {
        if (isProfilingEnabled) {
            logNotified(id, uiModel.size)
        }
        super.onResult(id, uiModel)
    }

    override fun buildResult(uiModelsMap: Map<Long, Model>): Map<Long, Model> {
        return transformMap(uiModelsMap)
    }

    /**
     * Hook for subclasses to reshape the map returned by `buildResult`; by default it returns the
     * map unchanged.
     */
    protected open fun transformMap(uiModelsMap: Map<Long, Model>): Map<Long, Model> = uiModelsMap

    override fun isReady(): Boolean = throw AbstractMethodError()

    override fun reset() {
        super.reset()
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    private fun processEntities(entities: List<Entity>, isReady: Boolean): Long {
        val id = nextRandomId()
        if (isProfilingEnabled) logActionStart(id, "process()")

        // `doOnSubscribe` sits upstream of `subscribeOn`, so `onReset(id)` runs on the `release()`
        // thread before the entities are read.
        disposables.add(Single.fromCallable {
            entities
        }
                .doOnSubscribe { onReset(id) }
                .subscribeOn(release())
                .map(this::convertFilteredEntities)
                .map { newModels ->
                    replaceModels(newModels, isReady)!!.also { storeUiModels(id, it) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    dispatchUiModels(id, result)
                }) { throwable -> onError(id, throwable) })

        return id
    }

    private fun convertFilteredEntities(entities: List<Entity>): List<Model> {
        return entities.filter { shouldAccept(it) }.convertEntities()
    }

    private fun List<Entity>.convertEntities(): List<Model> {
        return mapNotNull { entity ->
            try {
                entityConverter.map(entity)
            } catch (e: Exception) {
                onError(e, entity)
            }
        }.toList()
    }

    /**
     * `transformResult` is applied to the current `models`, and a null result keeps them; only a
     * different map instance causes `models` to be cleared and refilled, while listeners get the
     * map that `replaceModels` produced.
     */
    @Synchronized
    private fun storeUiModels(id: Long, uiModels: Map<Long, Model>): Map<Long, Model> {
        val oldMap = models
        val newMap = transformResult(id, oldMap) ?: oldMap
        if (newMap !== models) {
            clearModels()
            putModelMap(newMap)
        }
        notifyResult(id, uiModels)
        if (isProfilingEnabled) logActionEnd(id, uiModels.size)
        return uiModels
    }
}
