/*
 * A base presenter for secondary data held as lists. Each received entity is wrapped in a
 * one-element list and passed to the resolved store's getKey. Ticks call onTimeout only when
 * refreshOnLoad is set, and onTimeout marks the id as synced in the resolved store. Resolution
 * picks the list processor for the key when the secondary is a ListStore, and otherwise casts the
 * secondary directly.
 */
package com.zalvalin.projects.core.paging

import app.core.paging.PageSource
import app.interactor.params.DataParams
import app.cache.holder.DataListener
import app.cache.holder.TickListener
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import app.observable.Identifiable
import entity.repository.EntityStore
import entity.repository.ListStore
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey

abstract class CollectionProcessorBase<EntitiesType, SecondaryData : PageSource>(
        errorDelegate: ErrorCallback,
        processorDelegate: CompoundProcessor<*, *>,
        override val processorKey: ProcessorKey.ListKey<SecondaryData>,
        private val refreshOnLoad: Boolean
) : SecondaryDataPresenter<EntitiesType, List<SecondaryData>>(errorDelegate, processorDelegate, processorKey), DataListener<SecondaryData>, TickListener {

    override fun onEntity(data: SecondaryData, params: DataParams) {
        resolveProcessor().getKey(listOf(data))
    }

    /**
     * When refreshOnLoad is false, ticks are ignored, but onTimeout can still be called directly.
     */
    override fun onTick(id: Long) {
        if (refreshOnLoad) {
            onTimeout(id)
        }
    }

    override fun onTimeout(id: Long) {
        resolveProcessor().markSynced(id, true)
    }

    // List-backed secondaries are resolved through the dedicated list processor.
    @Suppress("UNCHECKED_CAST")
    protected open fun resolveProcessor(): EntityStore<SecondaryData, Identifiable, *> {
        val secondary = processorDelegate.getSecondary(processorKey)
        return when (secondary) {
            is ListStore<*, *> -> processorDelegate.getListProcessor(processorKey)
            else -> secondary as EntityStore<SecondaryData, Identifiable, *>
        }
    }
}
