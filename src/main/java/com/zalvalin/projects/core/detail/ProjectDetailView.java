/*
 * Combines the send button, dialog hosting and control, task detail, toast, snackbar and status
 * listener contracts into one view type with no members of its own.
 */
package com.zalvalin.projects.core.detail;

import view.callback.DialogController;
import view.callback.DialogHost;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;

import com.zalvalin.projects.core.compose.SendButtonView;
import com.zalvalin.projects.core.status.StatusListener;

public interface ProjectDetailView
    extends SendButtonView, DialogHost, TaskDetailView, DialogController, ToastHelper,
    SnackbarHelper, StatusListener {
}
