package com.zalvalin.projects.core.board.column.selection

import android.os.Bundle
import android.os.Parcelable
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import com.zalvalin.projects.core.board.column.ColumnSelectionView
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
import app.shared.ui.list.processor.loader.ListLoader
import app.shared.ui.list.processor.loader.ListLoader.ListLoadListener

class ColumnSelectionPresenter(
    private val interactor: BoardColumnView,
    private val processor: BoardColumnUiModelLoader
) : BasePickerFragment<ColumnSelectionView, BoardColumnPickerArguments, BoardColumnUiModel>(), TaskSortContract {

    private inner class SelectionDataCallback : ScreenPresenter<ColumnSelectionView>.ModelListBinding<BoardColumnUiModel>() {
        override fun onDataLoaded(data: List<BoardColumnUiModel>) {
            updateItems(data)
        }

    }

    private inner class SelectionInteractorListener : PaginatedPresenter<ColumnSelectionView>.ProcessedPageBinding<BoardColumnPage, BoardColumn>(processor, true),
        BoardColumnViewListener

    // First selected id, or 0 when nothing is selected
    private fun getFirstSelectedId(): Long = pickerArguments.selectedIds.firstOrNull() ?: 0

    /**
     * Single selection, so at most one id is reported back to the caller.
     */
    override fun isMultiSelect(): Boolean = false

    override val pickerAdapter:
            ListLoader<*, List<BoardColumnUiModel>>
        get() = processor

    private fun isSelectionEnabled(): Boolean {
        // The "no column" entry depends on this, so it is offered only while the view is expanded
        // and the arguments allow selection.
        return interactor.isExpanded && pickerArguments.isSelectable
    }

    override fun buildResultState(
        selectedIds: List<Long>,
        selectedModels: List<BoardColumnUiModel>
    ): Parcelable {
        // The third value comes from the picker arguments' first selected id (0 when none), not
        // from the selectedIds passed in.
        return BoardColumnPickerResult(selectedIds, pickerArguments.cardId, getFirstSelectedId())
    }

    override fun onBindArguments(
        startState: Bundle?,
        arguments: BoardColumnPickerArguments
    ) {
        super.onBindArguments(startState, arguments)
        // Preselects the column the picker was opened for.
        interactor.selectColumn(arguments.boardColumnId)
    }

    override fun onViewAttached(view: ColumnSelectionView) {
        super.onViewAttached(view)
        // Loading starts before the include-no-column flag and theme are set on the processor.
        startLoading()
        processor.setIncludeNoColumn(isSelectionEnabled())
        processor.setTheme(view.getColumnTheme())
    }

    override fun createAdapter(): ListLoadListener<List<BoardColumnUiModel>> {
        return SelectionDataCallback()
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        // The processor is sorted by task order each time state is restored.
        processor.sort(TaskOrderComparator())
    }

    override fun onResume() {
        super.onResume()
        // Reloads the column list every time the screen resumes.
        refresh()
    }

    override fun onInitComponents() {
        bindInteractor(interactor, SelectionInteractorListener())
    }

    override fun resetData() {
    }

}
