/*
 * Presents pages whose items come from Page.list. Each loaded page becomes its item list before
 * the base class dispatches it. sendItem pushes one item through the same dispatch path.
 */
package com.zalvalin.projects.core.paging

import entity.repository.EntityStore
import app.core.paging.Page
import app.core.paging.PageSource
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

open class PagedListPresenter<EntityPage : Page<PrimaryData>, PrimaryData : PageSource>(processor: EntityStore<in PrimaryData, *, *>,
                                                                                        dataDelegate: UploadCallback,
                                                                                        errorDelegate: ErrorCallback,
                                                                                        refreshOnEvent: Boolean) :
        PagedDataPresenter<EntityPage, PrimaryData>(processor, dataDelegate, errorDelegate, refreshOnEvent) {
    /**
     * Like onEntity, it wraps the item in a one-element list, but the caller chooses forceRefresh
     * instead of taking it from params.
     */
    fun sendItem(dataItem: PrimaryData, forceRefresh: Boolean) = dispatchData(listOf(dataItem), forceRefresh)

    override fun toPrimaryData(entity: EntityPage): List<PrimaryData> = entity.list()
}
