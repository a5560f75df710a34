/*
 * View for task-list info: it receives a TaskListInfoUiModel to display, and through its parent
 * interfaces hosts dialogs, shows toasts and snackbars, and reaches resources.
 */
package com.zalvalin.projects.core.tasklist.info;

import view.callback.DialogController;
import view.callback.DialogHost;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.projects.core.tasklist.info.ui.TaskListInfoUiModel;

public interface TaskListInfoView extends DialogHost, DialogController, ResourcesHolder, ToastHelper, SnackbarHelper {

    void showInfo(TaskListInfoUiModel taskListInfoUi);

}
