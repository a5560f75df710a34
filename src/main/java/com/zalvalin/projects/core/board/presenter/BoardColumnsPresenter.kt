/*
 * Presents the paginated list of board columns. ColumnsCallback receives BoardColumnPage results
 * from the BoardPresenter bound in onInitComponents and is built over the processor delegate.
 * ColumnsProcessorCallback is registered on that delegate when a view attaches, and attaching also
 * collapses the board. The chosen column index lives in currentColumnPosition, which is saved to
 * the Bundle. On restore the saved index is handed back to the view.
 */
package com.zalvalin.projects.core.board.presenter

import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import com.zalvalin.projects.core.board.ThemeActivityView
import com.zalvalin.projects.core.board.ThemeContract
import com.zalvalin.projects.core.board.model.BoardColumnItem
import com.zalvalin.projects.core.board.model.BoardColumnProcessorDelegate
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import app.interactor.params.DataParams
import app.board.BoardPresenter
import app.board.column.BoardColumnView

class BoardColumnsPresenter(
        private val processorDelegate: BoardColumnProcessorDelegate,
        private val projectBoardInteractor: BoardPresenter
) : PaginatedPresenter<ThemeActivityView>(), ThemeContract {

    /**
     * -1 means no column has been chosen; only onThemeIndexChanged assigns it, and
     * onSaveInstanceState skips writing while it is -1.
     */
    private var currentColumnPosition = -1


    /**
     * Writes the chosen column under the key that onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (currentColumnPosition != -1) {
            outState.putInt("current_column_position", currentColumnPosition)
        }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        processorDelegate.refresh()
    }


    override fun resetData() {
        processorDelegate.reset()
    }

    override fun onInitComponents() {
        bindInteractor(projectBoardInteractor, ColumnsCallback())
    }

    override fun shouldRefreshOnResume(): Boolean {
        return true
    }

    /**
     * Forwards the id straight to the interactor; currentColumnPosition is left unchanged here.
     */
    override fun onThemeSelected(id: Long) {
        projectBoardInteractor.selectColumn(id)
    }

    override fun attachView(view: ThemeActivityView) {
        super.attachView(view)
        processorDelegate.addLoadListener(ColumnsProcessorCallback())
        projectBoardInteractor.setExpanded(false)
        // The first page of columns is requested once the view is attached, as the other list screens do.
        setEnabled(false)
    }

    /**
     * Reads the key written in onSaveInstanceState; -1 means nothing was saved, so no option is selected.
     */
    override fun onRestoreInstanceState(state: Bundle?) {
        super.onRestoreInstanceState(state)
        if (state != null) {
            val position = state.getInt("current_column_position", -1)
            if (position != -1) {
                // This selects the option in the view only; currentColumnPosition stays -1 until
                // onThemeIndexChanged runs, so an immediate save would write nothing.
                requireView().onOptionSelected(position)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        requireView().forwardActivityResultToColumns(requestCode, resultCode, data)
    }

    override fun onThemeIndexChanged(position: Int) {
        // Stored before the refresh, so a later save keeps it: position 2 is written as 2 and
        // comes back through onOptionSelected(2).
        currentColumnPosition = position
        projectBoardInteractor.refreshBoard()
    }

    private inner class ColumnsProcessorCallback : ListBinding<BoardColumnItem>()

    private inner class ColumnsCallback : ProcessedPageBinding<BoardColumnPage, BoardColumn>(
            processorDelegate,
            true
    ), BoardColumnView.BoardColumnViewListener {

        override fun showErrorWithParams(forceRefresh: Boolean, params: DataParams) {
            super.showErrorWithParams(forceRefresh, params)
            // After the base error handling, listeners get an empty column list; the refresh flag
            // comes from params.forceRefresh, not the forceRefresh argument.
            dispatchData(emptyList(), params.forceRefresh)
        }
    }
}
