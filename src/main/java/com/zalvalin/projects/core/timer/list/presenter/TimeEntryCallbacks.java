/*
 * One parameterless update callback, inherited by TimeEntryItemPresenter and the timer
 * TimeEntryItemView.
 */
package com.zalvalin.projects.core.timer.list.presenter;

public interface TimeEntryCallbacks {

  void onTimeEntryUpdated();
}
