/*
 * Generic presenter contract whose item identifier type is chosen by the implementer. It works
 * against an ItemListContract of that same type, both through MentionsPresenter and through
 * LoadingView. It also takes date, update and time-sheet callbacks.
 */
package com.zalvalin.projects.core.timetracking.timer;

import app.listener.StringListener;
import app.presenter.LoadingView;
import app.tasks.contract.TaskRemover;
import com.zalvalin.projects.core.item.view.ItemListContract;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryCallbacks;
import project.details.ProjectIdentified;

public interface TimeEntryItemView<ItemIdentifier> extends MentionsPresenter<ItemListContract<ItemIdentifier>>,
    LoadingView<ItemListContract<ItemIdentifier>>, StringListener,
  ProjectIdentified,
  TaskRemover, DateChangeListener, TimeEntryCallbacks, TimeSheetListener {

  /**
   * Takes the same ItemIdentifier type that the list contract uses.
   */
  void showItem(ItemIdentifier itemId);
}
