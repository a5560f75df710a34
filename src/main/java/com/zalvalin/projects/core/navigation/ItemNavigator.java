/*
 * Navigation contract keyed by long item ids for showing, detailing, removing and deleting an
 * item. It also folds in start-date, task-id, file-delete, notebook-delete and comment callbacks.
 */
package com.zalvalin.projects.core.navigation;

import com.zalvalin.projects.core.comment.callback.CommentCallback;
import com.zalvalin.projects.core.file.browser.FileDeleteListener;
import com.zalvalin.projects.core.notebook.details.contract.NotebookDeleteListener;
import com.zalvalin.projects.core.task.view.TaskIdConsumer;
import com.zalvalin.projects.core.tasklists.detail.StartDateListener;

public interface ItemNavigator extends StartDateListener, TaskIdConsumer, FileDeleteListener, NotebookDeleteListener, CommentCallback {
  void showItem(long itemId);

  void showDetails(long itemId);

  void removeItem(long itemId);

  void deleteItem(long itemId);
}
