/*
 * Combines id selection, project names, toasts, snackbars, full view, toggling and labels. Its one
 * own method sets the due date from a java.util.Date.
 */
package com.zalvalin.projects.core.milestones.details;

import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.detail2.FullView;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.list.listener.ToggleListener;
import com.zalvalin.ui.components.view.label.LabelProvider;

import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;

import java.util.Date;

public interface TaskView extends IdSelectionListener, ProjectNameView, ToastHelper, SnackbarHelper,
        FullView, ToggleListener, LabelProvider {

    void setDueDate(Date date);
}
