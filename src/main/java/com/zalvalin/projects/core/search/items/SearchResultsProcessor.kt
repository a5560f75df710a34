package com.zalvalin.projects.core.search.items

import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.search.result.SearchResult

class SearchResultsProcessor constructor(
    /*
     * The [SearchItemsProcessor] that provides the search result items
     */
    private val searchItemsProcessor: SearchItemsProcessor
) : LazyListProcessorDelegate<SearchResult, SearchItem>() {

    /**
     * Bound reference to [SearchItemsProcessor.projectId], used by [setProjectId]
     */
    private val projectIdProperty = searchItemsProcessor::projectId

    /**
     * Each call wraps the same searchItemsProcessor, so a project id set through setProjectId
     * applies to every wrapper.
     */
    override fun createDelegate() = ListUiModelProcessor.Wrapper(searchItemsProcessor)
        .withSecondaryProcessors()

    /**
     * Passes the project id on to [searchItemsProcessor]
     */
    fun setProjectId(projectId: Long) {
        // This goes through the SearchItemsProcessor.projectId setter, which also passes the id on
        // to its converter.
        projectIdProperty.set(projectId)
    }
}
