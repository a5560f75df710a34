/*
 * View contract for the item area of a task list: it switches between the empty state, a progress
 * indicator and items, sets the column count, position and label, and can refresh or clear its
 * items. It also carries the send button, dialog, toast, snackbar, RTL and item source contracts.
 */
package com.zalvalin.projects.core.list;

import view.callback.DialogController;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;

import com.zalvalin.projects.core.compose.SendButtonView;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.common.view.rtl.RtlProvider;

public interface TaskListItemView
    extends SendButtonView, DialogController, ToastHelper, SnackbarHelper,
    RtlProvider, ItemSource {

  void showEmpty();

  void hideEmpty();

  void setColumnCount(int columnCount);

  void showProgress();

  void setPosition(int position);

  void refresh();

  void setLabel(String label);

  void hideProgress();

  void clearItems();
}
