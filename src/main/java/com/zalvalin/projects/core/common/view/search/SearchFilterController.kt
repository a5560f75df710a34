/*
 * Connects a TeamworkSearchView to a RecyclerView adapter when bindSearchView is called. Divider
 * and icon visibility are always applied, but when showSearch is false nothing else is bound.
 * Otherwise the hint is set and the query is routed one of two ways. With a TextFilterController
 * and a non-null presenter, the query goes through that controller. With a FilterableListAdapter,
 * it goes straight into the adapter's filter constraint. After routing, the focus listener and an
 * activity scroll listener are attached. The path is chosen at runtime from the adapter's type and
 * whether the presenter is present.
 */
package com.zalvalin.projects.core.common.view.search

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableListAdapter
import com.zalvalin.projects.core.filter.text.MentionPresenter
import com.zalvalin.ui.components.scroll.ActivityScrollListener

class SearchFilterController(
    private val activityProvider: () -> Activity,
    private val filterModel: MentionPresenter<*>?,
    private val adapter: RecyclerView.Adapter<*>?,
    private val recyclerView: RecyclerView,
    private val filterView: TeamworkSearchView,
    private val showSearch: Boolean,
    private val showDivider: Boolean,
    private val showIcon: Boolean,
    private val queryHint: CharSequence,
    private val queryOn: SearchQueryTarget.QueryOn,
    private val queryListener: ((String) -> Unit)?,
    private val focusListener: ((Boolean) -> Unit)?
) {

    private fun addScrollHandler() {
        // Each call adds one more listener, so calling bindSearchView twice on the same
        // RecyclerView stacks duplicate scroll listeners.
        recyclerView.addOnScrollListener(ActivityScrollListener(activityProvider()))
    }

    private fun bindSearchMode() {
        if (isTextFilterAdapter()) {
            bindTextFilter()
        } else {
            bindGenericFilter()
        }
    }

    private fun bindTextFilter() {
        // The cast and the !! on filterModel are both covered by the isTextFilterAdapter check
        // that chose this path.
        val textFilterAdapter: TextFilterController = adapter as TextFilterController
        textFilterAdapter.bindSearchView(filterView, filterModel!!, queryListener, queryOn)
    }

    private fun bindGenericFilter() {
        check(adapter is FilterableListAdapter) {
            "adapter must be a subclass of `FilterAdapter`"
        }
        // queryOn decides, through QueryListenerBinder, whether this runs on every text change or
        // only on submit and on clearing.
        filterView.setOnQueryListener(queryOn) { searchQuery: String ->
            adapter.setFilterConstraint(searchQuery)
            // The adapter is filtered before the optional external listener sees the query.
            queryListener?.invoke(searchQuery)
        }
    }

    /**
     * Needs both a TextFilterController and a filterModel. Otherwise the generic path is taken, and
     * check throws for any other adapter, including null.
     */
    private fun isTextFilterAdapter() = adapter is TextFilterController && filterModel != null

    fun bindSearchView() {
        filterView.setVisibleState(false)

        filterView.setDividerVisibility(showDivider)
        filterView.setSearchIconVisibility(showIcon)

        // Returning here leaves the hint, the query routing, the focus listener and the scroll
        // listener all unbound.
        if (!showSearch) {
            return
        }

        filterView.queryHint = queryHint
        bindSearchMode()

        filterView
            .setFocusListener(focusListener)

        addScrollHandler()
    }


}
