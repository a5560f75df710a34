/*
 * A page processor backed by a caching processor that clears or evicts cache entries before
 * delegating to the base class whenever params request a forced refresh. A page triggers a full
 * clear only when it is the first page, and each entity evicts its own bucket by id. Both checks
 * run before super, so the base handling works against the already invalidated cache.
 */
package com.zalvalin.projects.core.paging

import app.interactor.params.DataParams
import app.entity2.isFirstPage
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.core.cache.CachingProcessor
import com.zalvalin.projects.core.paging2.ProcessedEntityPage
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

open class PagedEntityProcessor<Page : app.core.paging.Page<Entity>, Entity : BusinessIdEntity>(
        processor: CachingProcessor<*, Entity, *>,
        dataDelegate: UploadCallback,
        errorDelegate: ErrorCallback
) : ProcessedEntityPage<Page, Entity>(processor, dataDelegate, errorDelegate, true) {

    // A forced refresh of the first page clears the whole cache.
    private fun refreshIfEmpty(page: Page, forceRefresh: Boolean) {
        if (forceRefresh && page.isFirstPage()) {
            processor.clearCache()
        }
    }

    /**
     * Without forceRefresh the bucket stays cached; for example, entity id 42 with forceRefresh
     * evicts bucket 42.
     */
    private fun invalidateEntity(id: Long, forceRefresh: Boolean) {
        if (forceRefresh) {
            processor.evictBucket(id)
        }
    }

    override val processor: CachingProcessor<*, Entity, *> = processor

    override fun onData(data: Page, params: DataParams) {
        refreshIfEmpty(data, params.forceRefresh)
        super.onData(data, params)
    }

    override fun onEntity(data: Entity, params: DataParams) {
        invalidateEntity(data.id, params.forceRefresh)
        super.onEntity(data, params)
    }
}
