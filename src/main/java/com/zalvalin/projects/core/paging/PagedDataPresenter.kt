/*
 * Dispatches lists of PageSource items to the upload callback. It reacts to tick and timeout
 * events by calling markSynced on the store for the given id. Single items from onEntity are
 * wrapped in a one-element list, so they take the same dispatch path as whole pages, and params
 * supply forceRefresh.
 */
package com.zalvalin.projects.core.paging

import entity.repository.EntityStore
import app.cache.holder.DataListener
import app.cache.holder.TickListener
import app.interactor.params.DataParams
import app.core.paging.PageSource
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

/**
 * Page management.
 * Delegate loading to delegate component.
 * Auto refresh pages.
 */
abstract class PagedDataPresenter<EntityPage, PrimaryData : PageSource>(processor: EntityStore<in PrimaryData, *, *>,
                                                                        dataDelegate: UploadCallback,
                                                                        errorDelegate: ErrorCallback,
                                                                        private val refreshOnEvent: Boolean):
        ProcessorDataPresenter<EntityPage, List<PrimaryData>>(processor, dataDelegate, errorDelegate), DataListener<PrimaryData>, TickListener {
    override fun onEntity(data: PrimaryData, params: DataParams) = dispatchData(listOf(data), params.forceRefresh)

    @Suppress("UNCHECKED_CAST")
    override val processor: EntityStore<PrimaryData, *, *> = processor as EntityStore<PrimaryData, *, *>

    override fun onTick(id: Long) {
        // Ticks refresh only when refreshOnEvent was set at construction.
        if (refreshOnEvent) {
            refreshPage(id)
        }
    }

    /**
     * Timeouts refresh regardless of refreshOnEvent.
     */
    override fun onTimeout(id: Long) {
        refreshPage(id)
    }

    protected open fun refreshPage(id: Long) = processor.markSynced(id, true)
}
