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
        CollectionProcessorBase<Any?, SecondaryData>(errorDelegate, processorDelegate, processorKey, refreshOnLoad), DataListener<SecondaryData>, TickListener {

    /**
     * Data is cast to a list whose entries may be null. A non-list value throws, and element types
     * are not checked.
     */
    public override fun toSecondaryData(data: Any?): List<SecondaryData> {
        @Suppress("UNCHECKED_CAST")
        val list = data as List<SecondaryData>
        toList(list)
        return list
    }

    protected open fun toList(entity: List<SecondaryData>): List<SecondaryData> = entity
}
