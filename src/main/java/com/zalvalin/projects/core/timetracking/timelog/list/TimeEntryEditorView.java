/*
 * Presenter contract bound to TimeEntryListView that also takes action and activity-result
 * callbacks.
 */
package com.zalvalin.projects.core.timetracking.timelog.list;

import com.zalvalin.projects.core.common.view.activityresult.ActivityResultListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface TimeEntryEditorView extends MentionsPresenter<TimeEntryListView>, ActionListener,
  ActivityResultListener {

  /**
   * Takes a long position, while updateItem identifies an entry by type and subject id.
   */
  void removeItem(long position);

  void clearItems();

  void updateItem(int type, long subjectId);
}
