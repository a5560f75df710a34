/*
 * Passes each loaded entity unchanged as the primary data, so the base class derives the
 * repository key straight from the entity and reports it to the upload callback.
 */
package com.zalvalin.projects.core.paging

import entity.repository.Repository
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

/**
 * Streamlined data management.
 */
open class DirectDataPresenter<PrimaryData>(processor: Repository<in PrimaryData, *>, dataDelegate: UploadCallback,
                                            errorDelegate: ErrorCallback): ProcessorDataPresenter<PrimaryData, PrimaryData>(processor, dataDelegate, errorDelegate) {
    override fun toPrimaryData(entity: PrimaryData): PrimaryData = entity
}
