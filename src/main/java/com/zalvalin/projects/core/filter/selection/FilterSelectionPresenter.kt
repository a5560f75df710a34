/*
 * Holds one selected id among the ids last passed to setComments, and mirrors it to the view by
 * selecting and scrolling to it. onRestoreInstanceState applies a pending or saved id, or falls
 * back to the last id, and setSelectedId throws for any id it does not accept. The view's callback
 * reports a chosen id to the listener as onItemAdded, and -1 as either onItemRemoved or
 * onListCleared depending on isEnabled.
 */
package com.zalvalin.projects.core.filter.selection

import android.os.Bundle
import com.zalvalin.projects.core.list.item2.ItemKey
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView
import com.zalvalin.projects.core.formatting.ScreenPresenter

class FilterSelectionPresenter : ScreenPresenter<CommentListView>(), CommentListPresenter {

    /**
     * Set by setListener and dropped in onViewDestroyed; every notification uses a safe call, so
     * events sent while it is null are lost.
     */
    private var listener: CommentListPresenter.CommentListListener? = null

    private var pendingSelectedId: Long? = null
    private var filterIds = emptyList<Long>()

    private var selectedId = -1L

    private var enabled = true



    fun isEnabled() = enabled

    override fun setSelectedId(id: Long) {
        // Throws IllegalStateException for an id not among filterIds, except -1 while disabled.
        if (isValidSelection(id)) {
            applySelectedId(id)
        } else {
            failNonExistentFilter(id)
        }
    }

    private fun applySelectedId(id: Long) {
        // Repeating the current id neither selects nor scrolls again.
        if (id == selectedId) return
        selectedId = id
        requireView().setSelectedId(selectedId)
        requireView().scrollToComment(selectedId)
    }

    private fun isValidSelection(id: Long): Boolean {
        return containsId(id) || (!isEnabled() && id == -1L)
    }

    private fun containsId(id: Long): Boolean {
        return filterIds.contains(id)
    }

    private fun failNonExistentFilter(id: Long): Nothing {
        error("Tried to set a non-existent filter as selected! (id: $id)")
    }

    override fun onRestoreInstanceState(savedState: Bundle?) {
        super.onRestoreInstanceState(savedState)

        if (savedState != null) {
            // Bundle.getLong gives 0 when the key is absent, and that 0 is then validated like any
            // other id.
            pendingSelectedId = savedState.getLong(ARG_SELECTED_ID)
        }

        restoreSelection()
    }

    private fun restoreSelection() {
        val id = pendingSelectedId ?: resolveSelectedId()
        // While enabled, -1 means there is nothing to restore, so it returns instead of letting
        // setSelectedId throw.
        if (id == -1L && isEnabled()) return
        setSelectedId(id)
    }

    private fun resolveSelectedId(): Long {
        // Example: filterIds [4, 7, 9], enabled, nothing selected and no pending id gives 9; once
        // 7 is selected it gives 7.
        return if (filterIds.isNotEmpty() && isEnabled() && !hasSelectedId()) {
            filterIds.last()
        } else {
            selectedId
        }
    }

    private fun hasSelectedId() = selectedId != -1L

    override fun onSaveInstanceState(outState: Bundle) {
        // onRestoreInstanceState reads this back under the same key.
        outState.putLong(ARG_SELECTED_ID, selectedId)
        super.onSaveInstanceState(outState)
    }

    override fun setComments(
            items: List<ItemKey>,
            selectedCommentId: Long?) {
        // Replaces the list that setSelectedId validates against; a selectedId missing from the
        // new list stays as it is until set again.
        filterIds = items.map { it.id }
        requireView().showComments(items)
        // Not applied here. restoreSelection applies it on the next onRestoreInstanceState.
        pendingSelectedId = selectedCommentId
    }

    internal fun onSelectedFilterChange(selectedItem: Long) {
        if (selectedItem == -1L) {
            updateSelection()
        } else {
            dispatchSelection(selectedItem)
        }
    }

    private fun dispatchSelection(filterId: Long) {
        // Only the field and the listener change; the view is not told here, since this path
        // starts from the view's own callback.
        selectedId = filterId
        listener?.onItemAdded(filterId)
    }



    private fun updateSelection() =
            if (isEnabled()) {
                notifySelectionChanged()
            } else {
                clearSelection()
            }

    private fun clearSelection() {
        selectedId = -1L
        listener?.onListCleared()
    }

    private fun notifySelectionChanged() {
        requireView().setSelectedId(selectedId)
        listener?.onItemRemoved(selectedId)
    }

    override fun onInitComponents() {
    }

    override fun shouldRestoreState() = false

    override fun setLoading(loading: Boolean) {
        requireView().setLoading(loading)
    }

    override fun setListener(listener: CommentListPresenter.CommentListListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: CommentListView) {
        super.onViewCreated(view)

        view.setLoading(true)
        view.setOnCommentSelected(this::onSelectedFilterChange)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()

        this.listener = null
    }

    companion object {

        private const val ARG_SELECTED_ID = "ARG_SELECTED_ID"
    }
}
