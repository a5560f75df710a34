/*
 * Writes the injected TaskListPickerPresenter into TaskListPickerDialogFragment's presenter field,
 * which cannot be private for this access.
 */
package com.zalvalin.projects.core.task.creator.picker.tasklist;

import com.zalvalin.projects.core.task.creator.picker.tasklist.presenter.TaskListPickerPresenter;

public final class TaskListPickerDialogFragmentInjector {
  public static void injectPresenter(TaskListPickerDialogFragment instance,
      TaskListPickerPresenter presenter) {
    instance.presenter = presenter;
  }
}
