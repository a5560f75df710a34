/*
 * Adds no members of its own. It joins eight interfaces, among them DialogController and
 * SnackbarHelper, so one implementing object must supply all of them to presenters typed on this
 * view.
 */
package com.zalvalin.projects.core.notebook.details.contract;

import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.task.search.TaskSearchCallback;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.ui.components.view.label.LabelProvider;
import view.callback.DialogController;
import app.ui.feedback.SnackbarHelper;

public interface NotebookDetailsView extends

    IdSelectionListener,
    MentionContract,
    ItemSource,
    DialogController,
    SnackbarHelper,
    ProjectNameView,
    LabelProvider,
    TaskSearchCallback {
}
