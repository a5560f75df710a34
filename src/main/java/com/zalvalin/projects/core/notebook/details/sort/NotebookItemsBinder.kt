/*
 * Lazily builds the list processor that turns notebooks into NotebookItemUiModel items through
 * NotebookItemsProcessor, sorted by name and id.
 */
package com.zalvalin.projects.core.notebook.details.sort

import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.notebook.Notebook

class NotebookItemsBinder(

    private val notebookItemsProcessor: NotebookItemsProcessor

) : LazyListProcessorDelegate<Notebook, NotebookItemUiModel>() {

    init {
        // The sort is set at construction, before any delegate is created.
        sort(NameIdComparator.INSTANCE.comparator)
    }

    override fun createDelegate() =
        ListUiModelProcessor.Wrapper(notebookItemsProcessor).withSecondaryProcessors()

    override fun awaitLatch(): CompoundProcessor<List<Notebook>, List<NotebookItemUiModel>> {
        // Each call builds a new wrapped processor, because nothing is cached here.
        return createDelegate()
    }

}
