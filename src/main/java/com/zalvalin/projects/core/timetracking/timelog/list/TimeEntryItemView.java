/*
 * View contract for the time entry list that merges eight existing contracts, covering selection,
 * items, dialogs, snackbars, feedback, visibility, counts and alert clicks. It adds add, remove
 * and update notifications and a title setter.
 */
package com.zalvalin.projects.core.timetracking.timelog.list;

import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.view.CountView;
import com.zalvalin.projects.core.ui.view.VisibilityView;
import app.ui.feedback.FeedbackListener;
import com.zalvalin.ui.components.dialog.AlertDialogFragment;
import view.callback.DialogController;
import app.ui.feedback.SnackbarHelper;

public interface TimeEntryItemView extends IdSelectionListener, ItemSource, DialogController,
    SnackbarHelper, FeedbackListener, VisibilityView, CountView, AlertDialogFragment.ClickListener {

  void showItemAdded(int position, long removedItemId);

  void showItemRemoved();

  void showItemUpdated(int oldItemId, long timestamp);

  /**
   * Takes an int resource id, not text.
   */
  void setTitle(int titleRes);
}
