/*
 * Turns each loaded entity into primary data through toPrimaryData. It then reports only that
 * data's repository key, with the forceRefresh flag from the params, to the upload callback. Error
 * reporting comes from ErrorDelegatingPresenter.
 */
package com.zalvalin.projects.core.paging

import entity.repository.Repository
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback

/**
 * Manage loaded data. Dispatch them and handle errors.
 */
abstract class ProcessorDataPresenter<Entity, PrimaryData>(processor: Repository<in PrimaryData, *>, protected val dataDelegate: UploadCallback,
                                                           errorDelegate: ErrorCallback) : ErrorDelegatingPresenter(errorDelegate), DataCallback<Entity> {

    override fun onData(entity: Entity, params: DataParams) = dispatchData(toPrimaryData(entity), params.forceRefresh)

    /**
     * Subclasses also call this directly for data that does not arrive through onData, such as
     * single page items.
     */
    protected open fun dispatchData(data: PrimaryData, forceRefresh: Boolean) = dataDelegate.onUploadProgress(processor.getKey(data), forceRefresh)

    @Suppress("UNCHECKED_CAST")
    protected open val processor: Repository<PrimaryData, *> = processor as Repository<PrimaryData, *>

    protected abstract fun toPrimaryData(entity: Entity): PrimaryData
}
