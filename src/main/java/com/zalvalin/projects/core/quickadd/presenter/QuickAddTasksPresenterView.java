/*
 * View for quick-adding tasks that reports a QuickAddResult, shows toasts, timers and dialogs,
 * renders a TaskList2 and can clear input focus.
 */
package com.zalvalin.projects.core.quickadd.presenter;

import app.ui.feedback.ToastHelper;
import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.tasklists.QuickAddResult;
import com.zalvalin.projects.core.tasklists.TaskList2;
import com.zalvalin.projects.core.tasklists.timer.TimerPresenterView;
import view.callback.DialogController;
import view.callback.DialogHost;

public interface QuickAddTasksPresenterView extends ResultView<QuickAddResult>, ToastHelper, TimerPresenterView, DialogController, DialogHost {

    void renderTasks(TaskList2 tasks);

    void clearFocus();
}
