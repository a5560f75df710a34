/*
 * A presenter whose entity and secondary data share one type. The conversion returns the entity
 * itself, with no transformation.
 */
package com.zalvalin.projects.core.paging

import com.zalvalin.projects.core.progress.upload.ErrorCallback
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey

open class IdentityProcessor<SecondaryData>(
        errorDelegate: ErrorCallback,
        processorDelegate: CompoundProcessor<*, *>,
        processorKey: ProcessorKey<SecondaryData>
) : SecondaryDataPresenter<SecondaryData, SecondaryData>(errorDelegate, processorDelegate, processorKey) {

    @Suppress("UNCHECKED_CAST")
    override fun toSecondaryData(entity: SecondaryData) = entity as SecondaryData
}
