/*
 * Maps an entity to a model on the scheduler from release(), passes the model to each entry of
 * iterator() and to an overridable transform, and delivers the outcome to onModelReady or onError
 * on the Android main thread. computeId starts a new conversion and cancels any running conversion
 * or reprocess. generateId reruns the entries and transform on the last model, or calls computeId
 * when no model exists yet. Both paths run their work under one ReentrantLock and share lastEntity
 * and lastModel. Each returns the sequence id that tags its profiling logs and callbacks.
 */
package app.processor.reactive

import app.observable.Identifiable
import app.concurrent.Threads
import converter.EntityMapper
import app.core.paging.PageSource
import entity.repository.Repository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

open class ReactiveProcessor<Entity : PageSource, Model : Identifiable>(private val entityConverter: EntityMapper<Entity, Model>) : BaseLoader<Entity, Model>(), Repository<Entity, Model> {

	@Volatile
	private var lastEntity: Entity? = null

	@Volatile
	private var lastModel: Model? = null

	private var processDisposable: Disposable? = null

	private var reprocessDisposable: Disposable? = null

	private val lock = ReentrantLock()

	private val latestSequence = AtomicLong(-1L)

	/**
	 * Stores the mapped model before the entries and transform run, so getCurrent and generateId
	 * work from the untransformed model.
	 */
	private fun convert(sequence: Long, loaderEntity: Entity): Model {
		val model = entityConverter.map(loaderEntity)
		lastModel = model
		return processModel(sequence, model)
	}

	private fun disposeProcess() {
		processDisposable?.dispose()
		processDisposable = null
	}

	private fun disposeReprocess() {
		reprocessDisposable?.dispose()
		reprocessDisposable = null
	}

	//keeps the pending sequence until a result or an error clears it
	private fun nextSequence(): Long {
		// Only replaces -1, so calls made while a result is pending share one id; for example, two
		// computeId calls made before any result both return the first id.
		latestSequence.compareAndSet(-1L, nextRandomId())
		return latestSequence.get()
	}

	private fun processModel(sequence: Long, uiModel: Model): Model {

		if (isProfilingEnabled) logPostProcessingStart(sequence)

		try {
			iterator().forEach { it.onItem(uiModel) }
			val transform = transform(uiModel)
			if (isProfilingEnabled) logActionEnd(sequence, 1)
			return transform
		} finally {
			if (isProfilingEnabled) logPostProcessingEnd(sequence)
		}
	}

	override fun generateId(): Long {

		// Without a model, reprocessing falls back to converting the last entity again; with no
		// entity either, it throws.
		if (lastModel == null) {
			val inputAttempt = lastEntity ?: throw IllegalStateException("Calling reprocess() with no entity set")
			return computeId(inputAttempt)
		}

		// Only an earlier reprocess is cancelled; a running conversion carries on, and the shared
		// lock keeps the two from running at once.
		disposeReprocess()
		val sequence = nextSequence()

		if (isProfilingEnabled) logActionStart(sequence, "reprocess()")
		reprocessDisposable = Single
				.fromCallable {
					Threads.runLocked(lock) {
						val currentUiModel = getCurrent()!!
						val transformedModel = processModel(sequence, currentUiModel)
						transformedModel
					}
				}
				.doOnSubscribe { onReset(sequence) }
				.subscribeOn(release())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ onModelReady(sequence, it) }, { onError(sequence, it) })

		return sequence
	}

	override fun onError(sequence: Long, throwable: Throwable) {
		super.onError(sequence, throwable)
		// Frees the sequence so that the next request draws a new id.
		latestSequence.set(-1L)
	}

	override fun hasPending() = lastModel == null

	override fun computeId(entity: Entity): Long {

		lastEntity = entity

		val sequence = nextSequence()
		disposeProcess()
		disposeReprocess()

		if (isProfilingEnabled) logActionStart(sequence, "process()")
		processDisposable = Single
				.just(entity)
				.doOnSubscribe { onReset(sequence) }
				.subscribeOn(release())
				.map { Threads.runLocked(lock) { convert(sequence, it) } }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ onModelReady(sequence, it) }, { onError(sequence, it) })

		return sequence
	}

	final override fun getCurrent() = lastModel

	// Ready once an entity has been converted to a model.
	override fun isReady() = !hasPending()

	override fun reset() {
		super.reset()
		disposeProcess()
		disposeReprocess()
		lastEntity = null
		lastModel = null
	}

	val entity: Entity?
		get() = lastEntity

	protected open fun transform(uiModel: Model): Model = uiModel

	protected open fun onModelReady(sequence: Long, uiModel: Model) {
		if (isProfilingEnabled) logNotified(sequence, 1)
		super.onResult(sequence, uiModel)
		latestSequence.set(-1L)
	}

	/**
	 * Is -1 until an entity has been set, and the inherited count after that.
	 */
	val currentSequence: Long
		get() = if (lastEntity == null) -1L else count.toLong()
}
