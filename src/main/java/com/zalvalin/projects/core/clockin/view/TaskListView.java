/*
 * View contract for the clock-in task list: it reports its visibility, receives ClockInState
 * events and inherits dialog control.
 */
package com.zalvalin.projects.core.clockin.view;

import view.callback.DialogController;

import com.zalvalin.projects.core.clockin.state.ClockInState;

public interface TaskListView extends DialogController {
  boolean isVisible();

  void dispatchEvent(ClockInState clockInState);
}
