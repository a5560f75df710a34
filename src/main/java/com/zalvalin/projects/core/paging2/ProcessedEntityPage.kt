/*
 * Paged list presenter for EntityPage pages built from PrimaryData, which passes the store, both
 * callbacks and the refreshOnEvent flag straight to PagedListPresenter. It also implements
 * DataListener for EntityPage, and when a load completes it tells the inherited dataDelegate that
 * uploads have finished.
 */
package com.zalvalin.projects.core.paging2

import app.core.paging.Page
import app.core.paging.PageSource
import entity.repository.EntityStore
import app.paging.listener.DataListener
import com.zalvalin.projects.core.paging.PagedListPresenter
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

open class ProcessedEntityPage<EntityPage: Page<PrimaryData>, PrimaryData: PageSource>(
        processor: EntityStore<in PrimaryData, *, *>,
        dataDelegate: UploadCallback,
        errorDelegate: ErrorCallback,
        refreshOnEvent: Boolean
): PagedListPresenter<EntityPage, PrimaryData>(
        processor,
        dataDelegate,
        errorDelegate,
        refreshOnEvent
), DataListener<EntityPage> {

    override fun onLoadComplete() {
        dataDelegate.onUploadsFinished()
    }
}
