/*
 * Column controller built on Unit list control with a UnitCallback, adding a sort order, a name,
 * item selection by id and a label.
 */
package app.task.board.column;

import kotlin.Unit;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;
import app.tasks.contract.TaskListContract;

public interface ColumnView extends ListController<Unit, UnitCallback> {
    TaskListContract.SortOrder getSelectedColumn();

    String getName();

    void selectItem(long itemId);

    void setCallback(TaskListContract.SortOrder sortOrder);

    void setLabel(String label);
}
