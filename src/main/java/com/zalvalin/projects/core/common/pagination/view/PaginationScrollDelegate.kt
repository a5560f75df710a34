/*
 * Attaches an endless-scroll listener to a paginated RecyclerView and detaches it again. The
 * presenter supplier is called on each attach, detach and load rather than cached. attachTo builds
 * the listener from the LinearLayoutManager and the presenter's viewType, and registers it only
 * when infinite scrolling is on. detachFrom then unregisters it, and resetScrollState clears its
 * paging state between the two.
 */
package com.zalvalin.projects.core.common.pagination.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginationListener
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import timber.log.Timber

/**
 * Encapsulates scroll handling logic for views that support pagination
 *
 * @param infiniteScrollEnabled Whether the view supports infinite scrolling
 * @param getPaginatedDataPresenter Supplies the presenter that initiates new data requests
 */
class PaginationScrollDelegate(
        private val infiniteScrollEnabled: Boolean,
        private val getPaginatedDataPresenter: () -> MentionsPresenter<*>?
) {

    /**
     * Null before attachTo and after detachFrom; may exist unregistered when infinite scrolling is
     * off, so resetScrollState still reaches it.
     */
    private var scrollListener: ScrollPresenterScrollListener? = null

    fun attachTo(recyclerView: RecyclerView) {
        val presenter = getPaginatedDataPresenter()
        if (presenter != null) {
            val adapter = recyclerView.adapter
            checkAdapterType(adapter)
            val layoutManager = recyclerView.layoutManager
            // The cast throws if the RecyclerView uses any other layout manager, or none.
            scrollListener = ScrollPresenterScrollListener(
                    layoutManager as LinearLayoutManager,
                    presenter.viewType
            )
            if (infiniteScrollEnabled) {
                // Loads go through the supplier, so the listener uses whatever presenter is
                // current when a page is requested.
                scrollListener?.scrollPresenterProvider = { getPaginatedDataPresenter() }
                recyclerView.addOnScrollListener(scrollListener!!)
            }
        } else {
            // A missing presenter is fatal only when infinite scrolling needs it; otherwise it is
            // just logged.
            if (infiniteScrollEnabled) {
                throw IllegalStateException("Infinite scrolling enabled with null paginated presenter")
            } else {
                Timber.w("Using a paginated data view with no paginated presenter: is this what you need?")
            }
        }
    }

    fun detachFrom(recyclerView: RecyclerView) {
        // Same condition under which attachTo registered the listener.
        if (getPaginatedDataPresenter() != null && infiniteScrollEnabled) {
            recyclerView.removeOnScrollListener(scrollListener!!)
            // Stop the listener from reaching this delegate's presenter supplier
            scrollListener?.scrollPresenterProvider = { null }
            scrollListener = null
        }
    }

    fun resetScrollState() {
        scrollListener?.reset()
    }

    /**
     * Only logs; an adapter that is not a PaginationListener never stops attaching.
     */
    private fun checkAdapterType(adapter: RecyclerView.Adapter<*>?) {
        val requiredAdapterType = PaginationListener::class.java.simpleName
        val presenterName = getPaginatedDataPresenter()?.javaClass?.simpleName
        when (adapter) {
            is PaginationListener -> {
            }
            null -> {
                Timber.w("$presenterName: No adapter set in paginated screen: need to set a $requiredAdapterType?")
            }
            else -> {
                Timber.w("$presenterName: Wrong adapter type with a paginated screen: should use $requiredAdapterType!")
            }
        }
    }
}
