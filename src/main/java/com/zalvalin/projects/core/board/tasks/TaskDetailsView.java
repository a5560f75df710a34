/*
 * View contract for task details. On top of toasts, snackbars, dialogs, id selection, labels and
 * detail callbacks, it shows a board-column item or a task-creator summary, switches editing on or
 * off, shows loading, and redraws the date figures.
 */
package com.zalvalin.projects.core.board.tasks;

import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments;
import com.zalvalin.projects.core.boardcolumn.data.BoardColumnItem;
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks;
import com.zalvalin.ui.components.view.label.LabelProvider;
import view.callback.DialogController;

public interface TaskDetailsView extends ToastHelper, SnackbarHelper, DialogController, IdSelectionListener, LabelProvider, TaskDetailsCallbacks {

    void showDetails(BoardColumnItem item);

    void showSummary(TaskCreatorArguments item);

    void setEditable(boolean enabled);

    void showLoading();

    /**
     * Takes all date figures in one call: delay as an int, remaining duration, total duration and
     * due date as long values, and a completion flag.
     */
    void updateDates(int delay, long durationRemaining, long totalDuration, long dueDate, boolean complete);
}
