/*
 * Adds a board column choice on top of the project and tasklist selection presenter. The chosen ID
 * lives in columnId and is pushed to boardColumnInteractor by removeItem. ColumnListener, bound in
 * onInitComponents, forwards delivered column data to the field listener and the view. Changing
 * project resets the column to 0 and tells the listener. The column ID survives recreation under
 * "key_state_column_id", is written before the parent's state and is applied after the project ID
 * is restored.
 */
package com.zalvalin.projects.core.taskcreator.path

import android.os.Bundle
import app.interactor.params.DataParams
import app.board.column.BoardColumnPresenter
import project.details.ProjectFeatureListener
import g.f.h.a.q0.a.projectdefaults.TaskCalculator
import app.tasklist.TaskListIdTarget
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.core.tasklists.timer.SelectedProjectTasklistPresenter
import com.zalvalin.projects.core.taskdetail.contract.TaskCreatorView

public class TaskCreatorPresenter public constructor(
  projectInteractor: ProjectFeatureListener,
  taskListInteractor: TaskListIdTarget,
  private val boardColumnInteractor: BoardColumnPresenter,
  defaultsInteractor: TaskCalculator,
) : SelectedProjectTasklistPresenter<TaskCreatorView,
    TaskDetailFieldsView.FieldListener>(projectInteractor, taskListInteractor, defaultsInteractor),
    TaskDetailFieldsView {
  /**
   * A value of 0 means no column, as isEmptyId checks.
   */
  private var columnId: Long = 0L

  public override fun onSaveInstanceState(outState: Bundle) {
    // The key must match the one read in onRestoreInstanceState.
    outState.putLong("key_state_column_id", columnId)
    super.onSaveInstanceState(outState)
  }

  /**
   * Goes through applyColumnId, so setting the current value again does nothing.
   */
  public override fun setColumnId(columnId: Long) {
    applyColumnId(columnId)
  }

  /**
   * After the parent refresh, the column selection is refreshed only while the project is valid.
   */
  protected override fun refreshIfValid() {
    super.refreshIfValid()

    if (isValidProject) {
      refreshColumnSelection()
    }
  }

  protected override fun onInitComponents() {
    super.onInitComponents()
    bindInteractor(boardColumnInteractor, ColumnListener())
  }

  /**
   * For example, if columnId was 5 it becomes 0 and the listener receives onItemSelected(0). If it
   * was already 0, nothing further happens.
   */
  public override fun onProjectChanged() {
    super.onProjectChanged()
    applyColumnId(0L)
  }

  public fun getColumnId(): Long = columnId

  /**
   * If the bundle is null, the current columnId is reapplied. A missing key reads as 0. This calls
   * removeItem directly, so unlike applyColumnId it skips the equality check and the listener
   * notification.
   */
  public override fun onRestoreInstanceState(bundle: Bundle?) {
    restoreProjectId(bundle)
    removeItem(bundle?.getLong("key_state_column_id") ?: columnId)
    super.onRestoreInstanceState(bundle)
  }

  /**
   * Unconditionally stores the ID and forwards it to the interactor. Every path that changes the
   * column ends here.
   */
  public override fun removeItem(columnId: Long) {
    this.columnId = columnId
    boardColumnInteractor.setBoardColumnId(columnId)
  }

  /**
   * True only while a view is attached.
   */
  private fun hasColumn(): Boolean = view != null

  private fun refreshColumnSelection() {
    if (hasColumn()) {
      boardColumnInteractor.setEnabled(false)
    }
  }

  /**
   * Example: with columnId 5, applyColumnId(0) stores 0, calls onItemSelected(0) and then
   * refreshes. applyColumnId(7) stores 7 and refreshes without notifying the listener.
   */
  private fun applyColumnId(id: Long) {
    if (columnId == id) {
      return
    }

    removeItem(id)

    if (isEmptyId(id)) {
      withListener(ClearColumnAction)
    }

    refreshColumnSelection()
  }

  private fun isEmptyId(id: Long): Boolean = id == 0L

  private inner class ColumnListener public constructor() : ProcessorBinding(),
      BoardColumnPresenter.BoardColumnListener {
    /**
     * The listener hears the selected ID before the view shows the column's name.
     */
    public override fun onData(data: BoardColumn, params: DataParams) {
      withListener { listener ->
        listener.onItemSelected(data.id)
      }
      requireView().setBoardColumnName(data.name)
    }

    public override fun setPosition(position: Long) {
    }
  }

  /**
   * A stateless action that reports column 0 to the listener when the selection is cleared.
   */
  private object ClearColumnAction : (TaskDetailFieldsView.FieldListener) -> Unit {
    public override fun invoke(listener: TaskDetailFieldsView.FieldListener) {
      clearColumn(listener)
    }

    private fun clearColumn(listener: TaskDetailFieldsView.FieldListener) {
      listener.onItemSelected(0L)
    }
  }
}
