/*
 * Declares the view side of the file browser. It merges twelve contracts, covering selection,
 * mentions, dialogs, snackbars, visibility, labels and resources. On top of these it adds three
 * operations of its own: looking up upload info for a Uri, deferring an action until the view
 * reports it is ready, and opening a file picker.
 */
package com.zalvalin.projects.core.file.browser;

import android.net.Uri;

import app.ui.feedback.FeedbackListener;
import app.ui.feedback.SnackbarHelper;
import app.upload.model.UploadNotificationInfo;

import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.compose.ComposeView;
import com.zalvalin.projects.core.file.details.FileSelectionListener;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.ui.view.VisibilityView;

import view.callback.DialogController;

import com.zalvalin.ui.components.view.label.LabelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FileBrowserFragmentView extends IdSelectionListener, MentionContract, FileSelectionListener, ComposeView, ItemSource, DialogController, SnackbarHelper, ProjectNameView, FeedbackListener, VisibilityView, LabelProvider, ResourcesHolder {
    /**
     * Returns the UploadNotificationInfo the implementation associates with the given Uri.
     */
    UploadNotificationInfo getFileItem(Uri uri);

    /**
     * Receives a Kotlin no-argument lambda. When it runs is up to the implementation.
     */
    void runWhenReady(Function0<Unit> action);

    void showFilePicker();
}
