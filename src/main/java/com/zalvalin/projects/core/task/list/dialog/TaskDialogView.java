/*
 * Dialog contract with a saved-state lifecycle over a CommentListView and comment selection
 * callbacks. TaskPresenterFactory yields instances of it.
 */
package com.zalvalin.projects.core.task.list.dialog;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.filter.selection.CommentSelectionCallback;
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView;

public interface TaskDialogView extends SavedStateLifecycle<CommentListView>, CommentSelectionCallback {
  void setNamedFilterActive(boolean active);
  boolean isLoading();
}
