/*
 * A collection processor whose entity is a nullable page. The secondary data is the page's list,
 * and a missing page yields an empty list instead of null, so this conversion never returns null.
 */
package com.zalvalin.projects.core.paging

import app.core.paging.Page
import app.core.paging.PageSource
import app.cache.holder.TickListener
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey

open class EntityPageListProcessor<EntityPage : Page<SecondaryData>, SecondaryData : PageSource>(
        errorDelegate: ErrorCallback,
        processorDelegate: CompoundProcessor<*, *>,
        processorKey: ProcessorKey.ListKey<SecondaryData>,
        refreshOnLoad: Boolean
) : CollectionProcessorBase<EntityPage?, SecondaryData>(errorDelegate, processorDelegate, processorKey, refreshOnLoad), TickListener {

    override fun toSecondaryData(entity: EntityPage?): List<SecondaryData> = entity?.list() ?: emptyList()
}
