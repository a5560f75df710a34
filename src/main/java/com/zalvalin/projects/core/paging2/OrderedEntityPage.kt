/*
 * A ProcessedEntityPage that also implements KeyCounter by forwarding every KeyCounter call to the
 * supplied orderListener. Key counting therefore lives in that object, while loading, processing
 * and completion behave exactly as in ProcessedEntityPage.
 */
package com.zalvalin.projects.core.paging2

import app.core.paging.Page
import app.core.paging.PageSource
import entity.repository.EntityStore
import app.cache.holder.KeyCounter
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

open class OrderedEntityPage<Key, EntityPage: Page<PrimaryData>, PrimaryData: PageSource>(
        private val orderListener: KeyCounter<Key>,
        processor: EntityStore<in PrimaryData, *, *>,
        dataDelegate: UploadCallback,
        errorDelegate: ErrorCallback,
        refreshOnEvent: Boolean
): ProcessedEntityPage<EntityPage, PrimaryData>(
        processor,
        dataDelegate,
        errorDelegate,
        refreshOnEvent
), KeyCounter<Key> by orderListener {}
