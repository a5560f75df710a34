/*
 * Drives a picker that lists task filters and stores the chosen one in a grid label's text, as
 * that filter's query name. When the view is created, the wrapped comment-list presenter receives
 * a selection listener, the filter list and the id of the filter matching the label's current
 * text. The named-filter flag has to be set before the view exists, because getFilters reads it
 * only at that point.
 */
package com.zalvalin.projects.core.task.list.dialog

import app.task.board.grid.GridLabel
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener
import com.zalvalin.projects.core.task.list.filter2.TaskFilter
import com.zalvalin.projects.core.filter.selection.CommentListAdapterBase
import com.zalvalin.projects.core.filter.selection.CommentListPresenter
import com.zalvalin.projects.core.filter.selection.CommentSelectionCallback
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView
import com.zalvalin.projects.core.formatting.ScreenPresenter

class NamedFilterPresenter(
    private val tasksNamedFilterAction: GridLabel,
    private val namedFilterPresenter: CommentListPresenter,
    private val analyticsTracker: FilterSelectionListener
) : ScreenPresenter<CommentListView>(), TaskDialogView,
    CommentSelectionCallback {
    private var namedFilterActive = false

    private fun bindNamedFilters() {
        namedFilterPresenter.setListener(SelectedFilterListener())
        // Reading the label on each bind preselects the filter most recently written by
        // SelectedFilterListener.
        val selectedFilter = TaskFilter.fromQueryName(tasksNamedFilterAction.text)
        val taskFilters = TaskFilter.getFilters(isNamedFilterActive())
        namedFilterPresenter.setComments(taskFilters, selectedFilter.id)
    }

    fun isNamedFilterActive(): Boolean {
        return namedFilterActive
    }

    override fun onViewCreated(view: CommentListView) {
        super.onViewCreated(view)
        bindNamedFilters()
    }

    override fun onAfterViewDestroyed() {}
    override fun shouldRestoreState(): Boolean {
        return false
    }

    override fun setNamedFilterActive(namedFilterActive: Boolean) {
        this.namedFilterActive = namedFilterActive
    }

    override fun isLoading(): Boolean {
        return true
    }

    override fun setLoading(loading: Boolean) {
        namedFilterPresenter.setLoading(loading)
    }

    override fun onInitComponents() {
        bindPresenter(namedFilterPresenter)
    }

    // Applies the picked named filter and reports the choice.
    private inner class SelectedFilterListener : CommentListAdapterBase() {
        /**
         * The picked id maps back to a filter. Its query name overwrites the label, so the next
         * bind preselects it, and the choice is then reported to the tracker.
         */
        override fun onItemAdded(id: Long) {
            val filter = TaskFilter.fromId(id)
            tasksNamedFilterAction.text = filter.queryName
            analyticsTracker.onFilterSelected(filter)
        }
    }
}
