/*
 * Groups dialog control, toast, snackbar and permission-store capabilities into one type, so a
 * single implementation supplies all four.
 */
package com.zalvalin.projects.core.attachment;

import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import com.zalvalin.projects.core.download.PermissionStore;
import view.callback.DialogController;

public interface AttachmentContract extends DialogController, ToastHelper, SnackbarHelper, PermissionStore {
}
