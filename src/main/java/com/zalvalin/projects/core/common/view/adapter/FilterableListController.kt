/*
 * Connects list screens to their RecyclerView adapter, which getDataAdapter fetches fresh on each
 * call, so a replaced or not-yet-created adapter is picked up. showItems sends items to a
 * PolymorphicAdapter, setTitle2 passes title text to a TextFilterController as a filter
 * constraint, and clearDataSet resets the content to a loading placeholder or an empty list. The
 * selection state decides whether a list already at the top scrolls back to position 0 after new
 * items arrive, and that path needs setRecyclerView called first.
 */
package com.zalvalin.projects.core.common.view.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter as PolymorphicAdapter
import app.observable.Identifiable
import app.project.input.TitleSetter
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.ui.view.SelectionView
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import timber.log.Timber

// TODO - consider if we can get rid of this controller
open class FilterableListController(
    protected val getDataAdapter: () -> RecyclerView.Adapter<*>?
) : TitleSetter, SelectionView {

    /**
     * Set by setSelected. When true, replaceItems returns the list to position 0 if it was already
     * at the top before the update.
     */
    private var alignToStart = false

    private var recyclerView: RecyclerView? = null

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun showItems(items: List<Identifiable>) {
        val adapter = getDataAdapter()
        // A wrong adapter kind throws as a programming error, while a missing adapter is only
        // logged and the items are dropped.
        if (adapter !is PolymorphicAdapter) {
            if (adapter != null) {
                throw IllegalStateException("Data adapter should extend `PolymorphicAdapter`")
            } else {
                Timber.e("Calling showItems() on a null adapter!")
            }
        } else {
            replaceItems(adapter, items)
        }
    }

    override fun setSelected(selected: Boolean) {
        this.alignToStart = selected
    }

    override fun setTitle2(constraint: CharSequence?) {
        applyTextFilter(constraint)
    }

    /**
     * Throws when the adapter is null or not a TextFilterController.
     */
    private fun applyTextFilter(constraint: CharSequence?) {
        val adapter = getDataAdapter()
        if (adapter is TextFilterController) {
            adapter.setTitle2(constraint)
        } else {
            throw IllegalStateException("Data adapter should extend `TextFilterController` to provide filtering functionality")
        }
    }

    fun notifyDataSetChanged() {
        getDataAdapter()?.notifyDataSetChanged()
    }

    /**
     * An unfiltered TextFilterController gets a single loading placeholder. This check runs first, so
     * an adapter of both kinds that is not filtered never gets the empty list.
     */
    open fun clearDataSet() {
        val adapter = getDataAdapter() ?: return
        if (adapter is TextFilterController && adapter.isNotFiltered()) {
            adapter.setItems(listOf(LoadingPlaceholder()))
        } else if (adapter is PolymorphicAdapter) {
            adapter.setItems(emptyList<Any>())
        } else {
            Timber.w("Calling clearDataSet() on a normal adapter is a no-op!")
        }
    }

    private fun replaceItems(adapter: PolymorphicAdapter, newItems: List<Identifiable>) {
        // Checked before setItems, because the new items can change which row is first visible.
        // Whenever alignToStart is true, recyclerView must already be set or the !! throws.
        val scrollToTop = alignToStart && isScrolledToTop()
        adapter.setItems(newItems)
        if (scrollToTop) {
            recyclerView!!.scrollToPosition(0)
        }
    }

    private fun isScrolledToTop(): Boolean {
        val layoutManager = recyclerView!!.layoutManager
        // Only a LinearLayoutManager is checked; any other layout manager counts as not at the
        // top, so no scroll happens.
        return layoutManager is LinearLayoutManager && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }
}
