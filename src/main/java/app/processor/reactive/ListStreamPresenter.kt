/*
 * Converts a batch of entities into a list of models on the `release()` scheduler and delivers the
 * list on the Android main thread. `computeId` keeps the non-null entities, filters them with
 * `shouldAccept` and converts them either serially or in parallel chunks. `reprocess` and
 * `generateId` send ready-made models, or none, through the same path without converting anything.
 * Every run gets an id from `nextRandomId`, which tags profiling, `onReset`, the synchronized
 * commit that stores `uiModels`, and the dispatch. All subscriptions share one
 * `CompositeDisposable`, which `reset` clears.
 */
package app.processor.reactive

import app.core.paging.PageSource
import app.observable.Identifiable
import converter.EntityMapper
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import java.util.Collections
import java.util.Comparator

open class ListStreamPresenter<Entity : PageSource, Model : Identifiable>(private val entityConverter: EntityMapper<Entity,
        Model>) : ModelCache<Entity, Model, List<@JvmSuppressWildcards Model>>(), entity.repository.ListStore<Entity, Model> {
    /**
     * Non-null entities from the latest `computeId` call; each call replaces them and `reset`
     * empties them.
     */
    @Volatile private var entities: List<Entity> = listOf()
    /**
     * Used only when `buildResult` flattens the model map; while it is null the map's own
     * iteration order is kept.
     */
    @Volatile private var comparator: Comparator<in Model>? = null

    /**
     * Last committed list, returned by `getCurrent`; written by `commitUiModels` and emptied by
     * `clearModels`.
     */
    @Volatile private var uiModels: List<Model> = listOf()

    private val disposables = CompositeDisposable()

    override fun getCurrent(): List<Model> {
        return uiModels
    }

    /**
     * Returning false makes `parallelConvertEntities` always convert on a single worker.
     */
    protected open fun supportsParallel(): Boolean = true

    override fun isReady(): Boolean = true

    override fun computeId(entity: List<Entity?>): Long {
        entities = entity.filterNotNull()
        val id = nextRandomId()
        if (isProfilingEnabled) logActionStart(id, "process()")
        val count = entities.size

        val newUiModelsSingle = Observable.fromIterable(entities)
                .subscribeOn(release())
                .doOnSubscribe { onReset(id) }
                .filter { shouldAccept(it) }
                .toList(if (count <= 0) 1 else count)
                .flatMap { parallelConvertEntities(it) }

        // Passes `isReady()` as the finished flag, while `reprocessStream` always passes false.
        subscribeUiModels(id, newUiModelsSingle, isReady())

        return id
    }

    /**
     * Runs the commit and dispatch path with an empty model stream and no conversion.
     */
    override fun generateId(): Long = reprocessStream(Observable.empty())

    /**
     * The given models skip `shouldAccept` and conversion and go straight to replace, commit and
     * dispatch.
     */
    fun reprocess(newUiModels: List<Model>): Long {
        warnIfNoListener()
        return reprocessStream(Observable.fromIterable(newUiModels))
    }

    final override fun sort(comparator: Comparator<in Model>?) {
        this.comparator = comparator
    }

    override fun buildResult(uiModelsMap: Map<Long, Model>): List<Model> {
        return sortUiModels(uiModelsMap.asSequence().map { it.value }).toList()
    }

    protected open fun dispatchUiModels(id: Long, uiModel: List<Model>) {
        if (isProfilingEnabled) {
            logNotified(id, uiModel.size)
        }
        super.onResult(id, uiModel)
    }

    protected fun setUiModels(models: List<Model>) {
        uiModels = models
    }

    protected open fun converter(): EntityMapper<Entity, Model> {
        return entityConverter
    }

    /**
     * Hook whose default maps each emitted list through `replaceModels` with the finished flag;
     * subclasses may wrap or replace the `Single`.
     */
    protected open fun mapUiModelsSingle(uiModelsSingle: Single<List<Model>>, isFinished: Boolean): Single<List<Model>> {
        return uiModelsSingle.map {
            replaceModels(it, isFinished)
        }
    }

    protected fun sortUiModels(uiModelsStream: Sequence<Model>): Sequence<Model> {
        return comparator?.let { uiModelsStream.sortedWith(it) } ?: uiModelsStream
    }

    override fun clearModels() {
        super.clearModels()
        uiModels = listOf()
    }

    /**
     * The synchronized wrapper serializes single calls on the map, and the inner `mutableMapOf`
     * keeps insertion order.
     */
    override fun createModelMap(): MutableMap<Long, Model> {
        return Collections.synchronizedMap(mutableMapOf<Long, Model>())
    }

    /**
     * `clear` disposes pending pipelines but keeps the container usable for later runs.
     */
    override fun reset() {
        super.reset()
        disposables.clear()
        entities = listOf()
    }

    private fun reprocessStream(uiModelsStream: Observable<Model>): Long {
        val id = nextRandomId()
        if (isProfilingEnabled) logActionStart(id, "reprocess()")
        val uiModelsSingle = uiModelsStream
                .subscribeOn(release())
                .doOnSubscribe { onReset(id) }
                .toList()

        subscribeUiModels(id, uiModelsSingle, false)

        return id
    }

    /**
     * Replacing and committing happen off the main thread; only `dispatchUiModels` and `onError`
     * run on the main thread, both with the run id.
     */
    private fun subscribeUiModels(id: Long, uiModelsSingle: Single<List<Model>>, isFinished: Boolean) {
        disposables.add(mapUiModelsSingle(uiModelsSingle, isFinished)
                .map { it.commitUiModels(id) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    dispatchUiModels(id, result)
                }) { throwable -> onError(id, throwable) })
    }

    private fun parallelConvertEntities(entities: List<Entity>): Single<List<Model>> {
        // Only go parallel when each chunk of entities is large enough.
        val groupSize = Math.ceil(entities.size / workerCount.toDouble()).toInt()

        // Below getDefaultLimit(), or when a subclass opts out, all entities are converted serially on
        // the current worker.
        return if (supportsParallel() && groupSize >= getDefaultLimit()) {
            // Each chunk becomes a deferred `Observable` that is evaluated on a `release()` rail;
            // `sequential()` merges the rails as they finish, not in chunk order.
            Flowable.fromIterable(entities
                    .chunked(groupSize)
                    .map { listOfEntities ->
                        convertEntitiesObservable(listOfEntities)
                    })
                    .parallel(workerCount)
                    .runOn(release())
                    .map(@Suppress("UNCHECKED_CAST") (ListExtractor as Function<Observable<List<Model>>, List<Model>>))
                    .sequential()
                    .collectInto(mutableListOf<Model>() as List<Model>, @Suppress("UNCHECKED_CAST") (ListAppender as BiConsumer<List<Model>, List<Model>>))
        } else {
            // Converts on the thread already running the pipeline and wraps the result.
            Single.just(entities.convertEntities())
        }
    }

    /**
     * A thrown `Exception` is passed to `onError` with its entity, and the value returned takes
     * the model's place; `mapNotNull` then drops every null.
     */
    private fun List<Entity>.convertEntities(): List<Model> {
        val mapper = converter()
        return mapNotNull { entity ->
            try {
                mapper.map(entity)
            } catch (e: Exception) {
                onError(e, entity)
            }
        }.toList()
    }

    private fun convertEntitiesObservable(entities: List<Entity>): Observable<List<Model>> {
        // `fromCallable` defers the conversion until the rail subscribes, so the work runs on the
        // rail's scheduler.
        return Observable.fromCallable {
            entities.convertEntities()
        }
    }

    private fun List<Model>.commitUiModels(id: Long): List<Model> {
        return commitUiModels(id, this)
    }

    /**
     * Synchronized so overlapping runs cannot interleave between storing `uiModels` and notifying;
     * the stored list is the transformed one, while `notifyResult` gets the list as passed in.
     */
    @Synchronized
    private fun commitUiModels(id: Long, uiModels: List<Model>): List<Model> {
        val commitModels = transformResult(id, uiModels) as List<Model>
        setUiModels(commitModels)
        notifyResult(id, uiModels)
        if (isProfilingEnabled) logActionEnd(id, uiModels.size)
        return commitModels
    }
}
