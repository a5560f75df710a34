/*
 * Joins item source, dialog control and id selection, and adds a title set from a content type and
 * a way to show the status creator.
 */
package com.zalvalin.projects.core.status.detail;

import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import view.callback.DialogController;

public interface TitledStatusView extends ItemSource, DialogController, IdSelectionListener {

  void setTitle(final int contentType);

  void showStatusCreator();
}
