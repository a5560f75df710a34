/*
 * Screen contract for personal task detail. It merges the selection, item-source, list-item,
 * dialog, snackbar, label, task-list and enable/disable contracts, and adds calls for status,
 * comments and progress. TaskDetailView uses this interface as its view type.
 */
package com.zalvalin.projects.core.personaltasks;

import app.ui.feedback.SnackbarHelper;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask;
import com.zalvalin.projects.core.presenter.ListItemContract;
import com.zalvalin.projects.core.resources.Enablable;
import com.zalvalin.projects.core.task.list.TasksView;
import com.zalvalin.ui.components.view.label.LabelProvider;
import view.callback.DialogController;

public interface TaskDetailScreen extends IdSelectionListener, ItemSource, ListItemContract,
        DialogController, SnackbarHelper, LabelProvider, TasksView, Enablable {

    void setStatus(int status);

    void showComments(DraftPersonalTask draftTask);

    void showProgress();
    void hideProgress();
}
