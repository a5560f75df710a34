/*
 * Treats a loaded list of PageSource items as the secondary data itself and passes it through
 * toList so subclasses can reshape it. Handling of the processor key and refreshOnLoad is left to
 * CollectionProcessorBase.
 */
package com.zalvalin.projects.core.paging

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey
import app.cache.holder.DataListener
import app.cache.holder.TickListener
import app.core.paging.PageSource
import com.zalvalin.projects.core.progress.upload.ErrorCallback

/**
 * Secondary data in a page.
 */
open class SecondaryListPresenter<SecondaryData : PageSource>(errorDelegate: ErrorCallback, processorDelegate: CompoundProcessor<*, *>,
                                                              processorKey: ProcessorKey.ListKey<SecondaryData>, refreshOnLoad: Boolean) :
        CollectionProcessorBase<List<SecondaryData>, SecondaryData>(errorDelegate, processorDelegate, processorKey, refreshOnLoad), DataListener<SecondaryData>, TickListener {

    /**
     * The data is the list of secondaries itself.
     */
    public override fun toSecondaryData(data: List<SecondaryData>): List<SecondaryData> {
        val list = data
        return toList(list)
    }

    /**
     * Returns the list unchanged by default; overriding it changes what toSecondaryData yields
     * without changing that public entry point.
     */
    protected open fun toList(entity: List<SecondaryData>): List<SecondaryData> = entity
}
