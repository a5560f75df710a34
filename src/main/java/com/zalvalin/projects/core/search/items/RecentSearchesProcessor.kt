/*
 * Lazy list delegate for recent searches. createDelegate wraps the injected
 * RecentSearchItemsProcessor in a ListUiModelProcessor.Wrapper with secondary processors added.
 */
package com.zalvalin.projects.core.search.items

import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery

class RecentSearchesProcessor constructor(
    private val recentSearchItemsProcessor: RecentSearchItemsProcessor
) : LazyListProcessorDelegate<RecentSearchQuery, RecentSearchItem>() {

    override fun createDelegate() = ListUiModelProcessor.Wrapper(recentSearchItemsProcessor)
        .withSecondaryProcessors()
}
