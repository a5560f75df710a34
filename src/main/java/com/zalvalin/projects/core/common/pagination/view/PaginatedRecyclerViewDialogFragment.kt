package com.zalvalin.projects.core.common.pagination.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.pagination.view.adapter.NextPageLoadingRemover
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewDialogFragment
import com.zalvalin.projects.core.listeners.IdSelectionListener

/**
 * Base class for paginated recycler view dialog fragments.
 *
 * The data set is shown through a [NextPageLoadingRemover].
 *
 * Views that extend this should return a valid paginated data presenter as their pagination source;
 * it is required when infinite scrolling is enabled.
 *
 * See [PaginationScrollDelegate] for details.
 */
abstract class PaginatedRecyclerViewDialogFragment :
        BaseRecyclerViewDialogFragment(),
        IdSelectionListener,
        PaginationView {

    override fun onIdSelected(id: Long) {
        paginatedAdapter.onIdSelected(id)
    }

    /**
     * Set in onAttach; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var paginationScrollDelegate: PaginationScrollDelegate

    /**
     * Wraps the adapter in a [NextPageLoadingRemover].
     */
    protected override fun createDataSetViewDelegate(): NextPageLoadingRemover =
            NextPageLoadingRemover { createAdapter() }

    /**
     * @return `true` if this screen should perform infinite scrolling.
     */
    open fun isInfiniteScrollEnabled(): Boolean = PaginationView.PaginationViewDefaults.allowsPagination(this)

    /**
     * @return The data set view delegate as a [NextPageLoadingRemover].
     */
    protected open val paginatedAdapter: NextPageLoadingRemover
        get() = getDataSetDelegate() as NextPageLoadingRemover

    /**
     * attachTo reads the adapter and layout manager, so it runs after the base setup.
     */
    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        super.onRecyclerViewReady(recyclerView)
        paginationScrollDelegate.attachTo(recyclerView)
    }

    /**
     * Clears the endless-scroll page state before the base action runs.
     */
    override fun onAction() {
        paginationScrollDelegate.resetScrollState()
        super.onAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // isInfiniteScrollEnabled is read once here, so later changes are ignored; the lambda
        // defers reading paginationSource until the delegate asks for it.
        paginationScrollDelegate = PaginationScrollDelegate(isInfiniteScrollEnabled()) { paginationSource }
    }

    override fun onDestroyView() {
        // Removes the scroll listener before the base teardown.
        paginationScrollDelegate.detachFrom(recyclerView)
        super.onDestroyView()
    }
}
