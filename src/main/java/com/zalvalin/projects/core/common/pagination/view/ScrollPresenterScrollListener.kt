package com.zalvalin.projects.core.common.pagination.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvalin.projects.core.listeners.SelectionListener
import com.zalvalin.ui.components.scroll.EndlessScrollListener

/**
 * Specialised EndlessScrollListener that fetches its [SelectionListener] from a lambda.
 *
 * The lambda can be reassigned and will always be called on load.
 */
class ScrollPresenterScrollListener(layoutManager: LinearLayoutManager, visibleThreshold: Int) :
        EndlessScrollListener(layoutManager, visibleThreshold) {

    /**
     * Defaults to no presenter, so loads before assignment or after detach do nothing.
     */
    var scrollPresenterProvider: () -> SelectionListener? = { null }

    override fun onLoadMore(page: Int) {
        // The page number is passed on as the selected index.
        scrollPresenterProvider()?.onNextPageLoadingRequested(page)
    }
}
