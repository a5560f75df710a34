package com.zalvalin.projects.core.common.pagination.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.pagination.view.adapter.NextPageLoadingRemover
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewFragment
import com.zalvalin.projects.core.listeners.IdSelectionListener
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter

/**
 * Base class for paginated recycler view fragments.
 *
 * The data set is shown through a [NextPageLoadingRemover].
 *
 * Views that extend this should return a valid paginated data presenter as their pagination source;
 * it is required when infinite scrolling is enabled.
 *
 * See [PaginationScrollDelegate] for details.
 */
abstract class PaginatedRecyclerViewFragment protected constructor(delegate: ProjectsFragmentDelegate) :
        BaseRecyclerViewFragment(delegate),
        IdSelectionListener, PaginationView {

    /**
     * Gives subclasses a no-argument constructor with a default delegate.
     */
    protected constructor() : this(ProjectsFragmentDelegate())

    /**
     * @return `true` if this screen should perform infinite scrolling.
     */
    open val isInfiniteScrollEnabled: Boolean
        get() = PaginationView.PaginationViewDefaults.allowsPagination(this)

    /**
     * @return The data set view delegate as a [NextPageLoadingRemover].
     */
    protected open val paginatedAdapter: NextPageLoadingRemover
        get() = getDataSetViewDelegate() as NextPageLoadingRemover

    override fun onIdSelected(id: Long) {
        paginatedAdapter.onIdSelected(id)
    }

    override fun onAction() {
        // Clears the endless-scroll page state before the base action runs.
        paginationScrollDelegate.resetScrollState()
        super.onAction()
    }

    /**
     * Set in onAttach, which runs before setupRecyclerView; any use before then throws.
     */
    private lateinit var paginationScrollDelegate: PaginationScrollDelegate

    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        super.onRecyclerViewReady(recyclerView)
        // attachTo reads the adapter and layout manager, so it runs after the base setup.
        paginationScrollDelegate.attachTo(recyclerView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // isInfiniteScrollEnabled is read once here, so later changes are ignored;
        // paginationSource is read each time the delegate asks.
        paginationScrollDelegate = PaginationScrollDelegate(isInfiniteScrollEnabled) { paginationSource }
    }

    override fun onDestroyView() {
        // Removes the scroll listener before the base teardown.
        paginationScrollDelegate.detachFrom(recyclerView)
        super.onDestroyView()
    }

    /**
     * Wraps the adapter in a [NextPageLoadingRemover].
     */
    override fun createAdapter(): NextPageLoadingRemover =
            NextPageLoadingRemover { getAdapter() }

    /**
     * May be null only when infinite scrolling is off; otherwise attachTo throws.
     */
    abstract override fun getPaginationSource(): MentionsPresenter<*>?
}
