/*
 * Declares no methods of its own and merges nine interfaces into one view type: id selection, item
 * source, dialogs, snackbar, project name, comment list, labels, task dates and mentions.
 * TaskItemView and TaskSelectableView both use this type as their generic parameter.
 */
package com.zalvalin.projects.core.task.view;

import view.callback.DialogController;
import app.ui.feedback.SnackbarHelper;

import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.milestones.details.TaskDateListener;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.ui.components.view.label.LabelProvider;

public interface MilestoneListView extends IdSelectionListener, ItemSource, DialogController, SnackbarHelper,
                                      ProjectNameView, CommentListView, LabelProvider, TaskDateListener,
                                      MentionContract {
}
