package com.zalvalin.projects.core.paging

import entity.repository.EntityStore
import app.core.paging.PageSource
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

/**
 * Page management.
 * Delegate loading to delegate component.
 */
open class RawPagedPresenter<PrimaryData : PageSource>(processor: EntityStore<in PrimaryData, *, *>,
                                                       dataDelegate: UploadCallback,
                                                       errorDelegate: ErrorCallback,
                                                       shouldRefreshOnEvent: Boolean):
        PagedDataPresenter<List<PrimaryData>, PrimaryData>(processor, dataDelegate, errorDelegate, shouldRefreshOnEvent) {

    /**
     * The entity is the loaded list itself, as the list interactors it is bound to deliver it.
     */
    public override fun toPrimaryData(entity: List<PrimaryData>): List<PrimaryData> {
        val list = entity
        return toList(list)
    }

    protected open fun toList(entity: List<PrimaryData>): List<PrimaryData> = entity
}
