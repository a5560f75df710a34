/*
 * Shows the recent search queries as a list of items. attachView registers a callback, so that
 * every data change in the processor runs refreshData. refreshData publishes the items only while
 * the selection filter returns true; another presenter supplies that filter through
 * setSelectionFilter. A non-empty list gets the default type header in front of it. The loading
 * and empty screens are both turned off.
 */
package com.zalvalin.projects.core.search.presenter

import app.loader.callback.DataCallback
import app.search.RecentSearchView
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.search.ConfirmableView
import com.zalvalin.projects.core.search.items.RecentSearchItem
import com.zalvalin.projects.core.search.items.RecentSearchesProcessor
import com.zalvalin.projects.core.search.items.SearchTypeItem
import com.zalvalin.projects.core.ui.view.ItemListView

/**
 * Displays recent search query suggestions.
 *
 */
class RecentSearchesPresenter(
    private val interactor: RecentSearchView,
    private val processorDelegate: RecentSearchesProcessor
) : ScreenPresenter<ItemListView>(), ConfirmableView {

    /**
     * Defaults to false, so nothing is published until setSelectionFilter installs a real
     * predicate; the predicate is asked again on every refresh.
     */
    private var selectionFilter: () -> Boolean = { false }

    override fun setSelectionFilter(filter: () -> Boolean) {
        selectionFilter = filter
    }

    override fun attachView(view: ItemListView) {
        super.attachView(view)

        // Without this callback the list would not follow processor updates; each change re-runs
        // refreshData with the current data.
        processorDelegate.addLoadListener(ProcessorDataCallback())
        setEnabled(false)
    }

    override fun refreshData() {
        // A processor with no current data is treated as an empty list rather than skipped.
        val items = processorDelegate.current ?: emptyList()
        if (selectionFilter()) {
            // With two recent queries the list becomes three rows: the default header, then both
            // queries; an empty list stays empty, so no header shows on its own.
            setDataItems(if (items.isNotEmpty()) listOf(SearchTypeItem.default) + items else items)
        }
    }

    override fun onInitComponents() {
        bindInteractor(interactor, RecentSearchesCallback())
    }

    override fun isLoadingEnabled(): Boolean {
        return false
    }

    override fun isEmptyScreenEnabled(): Boolean {
        return false
    }

    private inner class ProcessorDataCallback : ModelListBinding<RecentSearchItem>() {
        override fun onDataChanged(data: List<RecentSearchItem>) {
            refreshData()
        }
    }

    private inner class RecentSearchesCallback : ProcessorDataBinding<List<RecentSearchQuery>>(processorDelegate), DataCallback<List<RecentSearchQuery>>
}
