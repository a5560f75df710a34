/*
 * Sets the TaskDetailFragment that TaskAssigneePickerDialogFragment returns from createPresenter
 * as its picker presenter.
 */
package com.zalvalin.projects.core.task.detail.assignee;

import com.zalvalin.projects.core.task.detail.view.people.TaskDetailFragment;

public final class TaskAssigneePickerDialogFragmentInjector {
  public static void injectPresenter(TaskAssigneePickerDialogFragment instance,
      TaskDetailFragment presenter) {
    instance.presenter = presenter;
  }
}
