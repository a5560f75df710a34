/*
 * Sets the PriorityListFragment that PriorityPickerDialogFragment uses for its rows and as its
 * picker presenter.
 */
package com.zalvalin.projects.core.task.common.priority.view;

import com.zalvalin.projects.core.tasks.detail.priority.list.PriorityListFragment;

public final class PriorityPickerDialogFragmentInjector {
  public static void injectPresenter(PriorityPickerDialogFragment instance,
      PriorityListFragment presenter) {
    instance.presenter = presenter;
  }
}
