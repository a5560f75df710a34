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
        PagedDataPresenter<Any?, PrimaryData>(processor, dataDelegate, errorDelegate, shouldRefreshOnEvent) {

    /**
     * The entity must be a List. Null or non-list values throw here, and element types are not
     * checked, so a wrong element type fails later.
     */
    public override fun toPrimaryData(entity: Any?): List<PrimaryData> {
        @Suppress("UNCHECKED_CAST")
        val list = entity as List<PrimaryData>
        toList(list)
        return list
    }

    protected open fun toList(entity: List<PrimaryData>): List<PrimaryData> = entity
}
