package com.zalvalin.projects.core.common.filter.text.view

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableListAdapter
import com.zalvalin.projects.core.common.view.adapter.filter.TypeDispatchFilter
import com.zalvalin.projects.core.common.view.search.SearchQueryTarget
import com.zalvalin.projects.core.common.view.search.TeamworkSearchView
import app.project.input.TitleSetter
import com.zalvalin.projects.core.filter.text.MentionPresenter

/**
 * The decorator which adds the functionality of filtering the list of items by a text query.
 */
open class TextFilterController(layoutInflater: LayoutInflater,
                                recyclerView: RecyclerView,
                                filter: TypeDispatchFilter) : FilterableListAdapter(layoutInflater, recyclerView, filter), TitleSetter {

    /**
     * The flag indicates whether the text filtering enabled.
     */
    private var textFilterEnabled: Boolean = false

    /**
     * The view with the search.
     */
    private var searchView: TeamworkSearchView? = null

    /**
     * The presenter to be notified about text changes.
     */
    private lateinit var textFilterPresenter: MentionPresenter<*>

    /**
     * Optional extra listener called after the presenter for every query. When it is null, only
     * the presenter is notified.
     */
    private var queryCallback: ((String) -> Unit)? = null

    /**
     * The listener to be notified about text changes in the search field.
     */
    private val queryTextListener = TextFilterQueryListener()

    /**
     * The view's title is mirrored into the search field. This throws IllegalArgumentException if
     * bindSearchView has not run yet.
     */
    override fun setTitle2(title: CharSequence?) {
        setQueryText(title)
    }

    /**
     * Sets the text to filter items by.
     */
    private fun setQueryText(text: CharSequence?) {
        val textFilterView = searchView ?: throw IllegalArgumentException("textFilterView should be not null")

        // do not update if the text specified is the same as the current one
        if (textFilterView.queryText.toString() == (text?.toString() ?: ""))
            return

        // update the current text for filtering
        textFilterView.queryText = text?.toString() ?: ""
    }

    /**
     * Returns the negation of [isSearchVisible].
     */
    open fun isNotFiltered() = !isSearchVisible()

    /**
     * Without text filtering, search always counts as visible, so isNotFiltered() returns false.
     */
    open fun isSearchVisible(): Boolean = if (textFilterEnabled) textFilterPresenter.isSearchVisible() else true

    /**
     * Sets the filter constraint of the adapter.
     *
     * **NOTE** Do not use this method together with text filtering.
     */
    override fun setFilterConstraint(constraint: String) {
        // After bindSearchView, filtering goes through the presenter, and any manual constraint
        // throws.
        if (textFilterEnabled) {
            throw UnsupportedOperationException("It's not allowed to use `setFilterConstraint` together with filtering")
        }
        super.setFilterConstraint(constraint)
    }

    /**
     * Setup the search view.
     */
    fun bindSearchView(filterView: TeamworkSearchView, filterPresenter: MentionPresenter<*>, queryCallback: ((String) -> Unit)?, queryOn: SearchQueryTarget.QueryOn) {
        // Nothing resets this flag, so once it is bound, setFilterConstraint always throws.
        textFilterEnabled = true
        // Save the text filter presenter
        textFilterPresenter = filterPresenter
        // Passing null means query changes reach only the presenter.
        this.queryCallback = queryCallback
        // Disable query text state management
        filterView.setQueryTextStateManagementEnabled(false)
        // Ask to notify this view about different query actions
        filterView.setOnQueryListener(queryOn) { queryTextListener(it) }
        // Save the reference to the custom filtering view
        searchView = filterView
    }

    /**
     * The listener to be notified about text changing in the search field.
     */
    private inner class TextFilterQueryListener : (String) -> Unit {

        /**
         * The presenter receives the query before the optional callback runs.
         */
        override fun invoke(query: String) {
            // send the update to the presenter
            textFilterPresenter.setTitle2(query)
            queryCallback?.invoke(query)
        }
    }

}
