/*
 * Runs a single-choice column picker. The interactor's column pages are bound into a
 * BoardColumnUiModelLoader, which sorts them with TaskOrderComparator and hands model lists to
 * updateItems. When arguments are bound, the argument's column is selected in the interactor. When
 * the view attaches, the loader is told whether to include a no-column entry and which theme to
 * use. The parcelable result carries the card id and the first argument selection;
 * CardListPresenter reads this result type back under request code 4554.
 */
package com.zalvalin.projects.core.board.column.selection

import android.os.Bundle
import android.os.Parcelable
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import com.zalvalin.projects.core.board.tasks.ThemedResourcesContract
import com.zalvalin.projects.core.board.tasks.picker.TaskSortContract
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerArguments
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerResult
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiModel
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiModelLoader
import com.zalvalin.projects.core.boardcolumn.picker.TaskOrderComparator
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.formatting.ScreenPresenter
import app.board.column.BoardColumnView
import app.board.column.BoardColumnView.BoardColumnViewListener
import entity.repository.Repository

class ColumnSelectionPresenter(
    private val interactor: BoardColumnView,
    private val processor: BoardColumnUiModelLoader
) : BasePickerFragment<ThemedResourcesContract, BoardColumnPickerArguments, BoardColumnUiModel>(), TaskSortContract {

    private inner class SelectionDataCallback : ScreenPresenter<ThemedResourcesContract>.ModelListBinding<BoardColumnUiModel>() {
        /**
         * Each changed list goes straight to updateItems.
         */
        override fun onDataChanged(data: List<BoardColumnUiModel>) {
            updateItems(data)
        }

    }

    /**
     * Binds the interactor's column pages into the loader and adds no behaviour of its own.
     */
    private inner class SelectionInteractorListener : PaginatedPresenter<ThemedResourcesContract>.ProcessedPageBinding<BoardColumnPage, BoardColumn>(processor, true),
        BoardColumnViewListener

    // First selected id, or 0 when nothing is selected
    private fun getFirstSelectedId(): Long = pickerArguments.selectedIds.firstOrNull() ?: 0

    /**
     * Single selection only.
     */
    override fun isMultiSelect(): Boolean = false

    override fun getPickerAdapter(): Repository<*, List<BoardColumnUiModel>>? = processor

    /**
     * True only when the interactor is expanded and the arguments are selectable. For example,
     * expanded but not selectable gives false, and the loader then leaves out the no-column entry.
     */
    private fun isSelectionEnabled(): Boolean {
        return interactor.isExpanded && pickerArguments.isSelectable
    }

    /**
     * Built from pickerArguments rather than from the selectedIds passed in; with no argument
     * selection the last field is 0.
     */
    override fun buildResultState(
        selectedIds: List<Long>,
        selectedModels: List<BoardColumnUiModel>
    ): Parcelable {
        return BoardColumnPickerResult(selectedIds, pickerArguments.cardId, getFirstSelectedId())
    }

    override fun onBindArguments(
        startState: Bundle?,
        arguments: BoardColumnPickerArguments
    ) {
        super.onBindArguments(startState, arguments)
        // Selects the argument's column in the interactor after the base binding has run.
        interactor.selectColumn(arguments.boardColumnId)
    }

    override fun attachView(view: ThemedResourcesContract) {
        super.attachView(view)
        attachItemsListener()
        // Reads pickerArguments, so the arguments must already be bound when the view attaches.
        processor.setIncludeNoColumn(isSelectionEnabled())
        processor.setTheme(view.getTheme2())
    }

    override fun createAdapter(): Repository.LoadListener<List<BoardColumnUiModel>> {
        return SelectionDataCallback()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Sets the loader's column ordering once for each creation.
        processor.sort(TaskOrderComparator())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Refreshes the presenter after the view is gone.
        refresh()
    }

    override fun onInitComponents() {
        bindInteractor(interactor, SelectionInteractorListener())
    }

    /**
     * Nothing is cleared here.
     */
    override fun resetData() {
    }

}
