package com.zalvalin.projects.core.presenter

import android.os.Bundle
import android.os.Parcelable
import app.core.paging.PageSource
import app.observable.Identifiable
import app.processor.reactive.ListStreamPresenter
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps temp request IDs keyed by entity ID, applies them to matching models and carries both
 * models and IDs across saved state.
 */
abstract class BaseDraftPresenter<Processor : ListStreamPresenter<Entity, Model>, Entity : PageSource, Model : Identifiable> : ItemUpdater<Entity> {

    lateinit var processor: Processor

    /**
     * Read inside the Single pipeline of mapModels and written by addTask and restoreState; a
     * concurrent map allows this without extra locking.
     */
    private val pendingRequestIds: MutableMap<Long, Long> = ConcurrentHashMap()

    fun mapModels(uiModelsSingle: Single<List<Model>>, loading: Boolean): Single<List<Model>> {
        // The list is returned as is; only models passing matchesFilter have their request ID
        // applied.
        return uiModelsSingle.map {  updateModels(it) }
    }

    private fun updateModels(models: List<Model>): List<Model> {
        updateMatchingModels(models.matchingModels())
        return models
    }

    /**
     * Applies the pending request IDs to the given models.
     */
    private fun updateMatchingModels(models: List<Model>) {
        models.forEach { applyPendingRequest(it) }
    }

    private fun List<Model>.matchingModels() = this.filter { matchesFilter(it) }

    /**
     * Binds a list of entities, marking them all as not loading
     */
    open fun bindTasks(tasks: List<Entity>) {
        tasks.forEach {
            processor.markSynced(getTaskId(it), false)
        }
        processor.count
    }

    /**
     * Restores the UI models and the pending request IDs from the saved state.
     */
   open fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restore what we were editing
            val entities = savedInstanceState.getParcelableArrayList<Parcelable>(getStateKey(STATE_KEY_DRAFT_ENTITIES))?.map { fromParcelable(it) }
            // Restore task temp request IDs, if any
            pendingRequestIds.clear()
            val tempRequestIdsKey = getStateKey(STATE_KEY_TEMP_REQUEST_IDS)
            if (savedInstanceState.containsKey(tempRequestIdsKey)) {
                // saveState writes a HashMap, which matches this cast.
                pendingRequestIds.putAll(savedInstanceState.getSerializable(tempRequestIdsKey) as (HashMap<Long, Long>))
            }
            // Restores the UI models
            entities?.run {
                // UI models are reprocessed only if the entities key was present.
                processor.reprocess(entities)
            }
        }
    }

   open fun saveState(outState: Bundle) {
        val entities = getModels().map {
            toParcelable(it)
        }
        outState.putParcelableArrayList(getStateKey(STATE_KEY_DRAFT_ENTITIES), ArrayList(entities))
        // Persist our temp IDs so they can be restored
        outState.putSerializable(getStateKey(STATE_KEY_TEMP_REQUEST_IDS), HashMap(pendingRequestIds))
    }

    /**
     * Stores the request ID under the entity's ID and adds the entity to the processor.
     */
    open fun addTask(requestId: Long, task: Entity) {
        // The map goes from entity ID to request ID, but the loading flag is set on the request
        // ID.
        addPendingRequest(requestId, getTaskId(task), false)
        processor.getKey(listOf(task))
    }

    /**
     * Marks the item as loading.
     */
    open fun showLoading(id: Long) {
        processor.markSynced(id, true)
    }

    abstract fun toParcelable(model: Model) : Parcelable

    abstract fun fromParcelable(parcelable: Parcelable): Model

    abstract fun matchesFilter(model: Model): Boolean

    abstract fun updateModel(model: Model, requestId: Long): Model

    abstract fun getModels(): List<Model>

    abstract fun getStateKeyPrefix() : String

    abstract fun getTaskId(entity: Entity): Long

    /**
     * Creates the draft model for the given ID and name.
     */
    abstract fun createModel(id: Long, name: CharSequence): Model

    /**
     * For example, prefix "tasks" gives "tasks_state_key_draft_entities".
     */
    protected fun getStateKey(key: String) = "${getStateKeyPrefix()}_$key"

    open fun showTasks(tasks: List<Entity>) {
        processor.getKey(tasks)
    }

    override fun updateItem(id: Long, task: Entity) = addTask(id, task)

    override fun renameItem(id: Long, title: CharSequence) {
        processor.reprocess(listOf(createModel(id, title)))
    }

    override fun removeItem(id: Long) {
        processor.findById(id)?.run {
            processor.markSynced(id, false)
            // The item's own ID is passed to updateModel as the request ID.
            processor.reprocess(listOf(updateModel(this, id)))
        }
    }

    abstract fun removeModel(model: Model)

    /**
     * Applies the stored temp request ID of the given model, or 0 if there is none
     */
    private fun applyPendingRequest(model: Model) {
        // A model without a stored request ID gets 0.
        applyRequestId(model, pendingRequestIds[model.id] ?: 0)
    }

    abstract fun applyRequestId(model: Model, tempRequestId: Long)

    /**
     * Stores the temp request ID under the given ID and updates the loading state of the request.
     */
    private fun addPendingRequest(requestId: Long, id: Long, loading: Boolean) {
        pendingRequestIds[id] = requestId
        processor.markSynced(requestId, loading)
    }

    /**
     * Removes the model with the given ID and reprocesses it
     */
    open fun deleteTask(id: Long) {
        // Nothing happens if the processor has no model with this ID.
        val model = processor.findById(id)
        if (model != null) {
            removeModel(model)
            processor.reprocess(listOf(model))
        }
    }

    fun resetAndReload() {
        // Keep the current UI models so they can be reprocessed after the reset
        val models = getModels()
        // Resets the processor and reprocesses the kept models
        processor.reset()
        processor.reprocess(models)
    }

    companion object {
        private const val STATE_KEY_DRAFT_ENTITIES = "state_key_draft_entities"
        private const val STATE_KEY_TEMP_REQUEST_IDS = "state_key_temp_request_ids"
    }

}
