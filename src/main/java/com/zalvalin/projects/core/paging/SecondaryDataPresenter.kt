/*
 * Feeds secondary data into a shared CompoundProcessor under one processorKey. Both onData and
 * onSecondaryData convert the entity with toSecondaryData and pass it to countSecondary. Every
 * error report first clears that key's secondary data and then forwards to the error callback.
 */
package com.zalvalin.projects.core.paging

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import app.interactor.params.DataParams
import com.zalvalin.projects.core.progress.upload.ErrorCallback

/**
 * Aid presenters that manage secondary data.
 * Handle secondary data with secondary data [processorDelegate].
 */
abstract class SecondaryDataPresenter<Entity, SecondaryData>(errorDelegate: ErrorCallback, protected open val processorDelegate: CompoundProcessor<*, *>,
                                                             processorKey: ProcessorKey<in SecondaryData>) :
        ErrorDelegatingPresenter(errorDelegate), DataCallback<Entity>, StatusCallback<Entity> {

    @Suppress("UNCHECKED_CAST")
    open val processorKey: ProcessorKey<SecondaryData> = processorKey as ProcessorKey<SecondaryData>

    override fun onData(entity: Entity, params: DataParams) {
        processorDelegate.countSecondary(processorKey, toSecondaryData(entity))
    }

    protected abstract fun toSecondaryData(entity: Entity): SecondaryData

    override fun onSecondaryData(entity: Entity) {
        processorDelegate.countSecondary(processorKey, toSecondaryData(entity))
    }

    override fun showErrorWithParams(success: Boolean, params: DataParams) {
        // Clearing comes before forwarding, so the processor no longer holds this key's data when
        // the error callback runs.
        unregisterProcessor()
        super.showErrorWithParams(success, params)
    }

    override fun showError(success: Boolean) {
        unregisterProcessor()
        super.showError(success)
    }

    private fun unregisterProcessor() = processorDelegate.clearSecondary(processorKey)
}
