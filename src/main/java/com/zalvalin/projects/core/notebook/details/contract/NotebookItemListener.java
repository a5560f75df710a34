/*
 * Joins two mention presenter contracts, both bound to NotebookDetailsView, and adds a click
 * callback taking a note id.
 */
package com.zalvalin.projects.core.notebook.details.contract;

import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface NotebookItemListener extends
    MentionsPresenter<NotebookDetailsView>,
    MentionPresenter<NotebookDetailsView> {
  void onItemClicked(long noteId);
}
