/*
 * Combines MentionsPresenter and ItemPresenter, both bound to NotebookDetailsView, with
 * ActionListener, and adds two callbacks that each take an item id.
 */
package com.zalvalin.projects.core.notebook.details.contract;

import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface NotebookDetailsPresenter
    extends
    MentionsPresenter<NotebookDetailsView>,
    ItemPresenter<NotebookDetailsView>,
    ActionListener {
  void onItemSelected(long itemId);

  void onItemRemoved(long itemId);
}
