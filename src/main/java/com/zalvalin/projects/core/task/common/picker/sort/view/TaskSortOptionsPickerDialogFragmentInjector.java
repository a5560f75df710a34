/*
 * Writes the injected SortableListView into TaskSortOptionsPickerDialogFragment's presenter field,
 * which cannot be private for this access.
 */
package com.zalvalin.projects.core.task.common.picker.sort.view;

import com.zalvalin.projects.core.tasksort.result.SortableListView;

public final class TaskSortOptionsPickerDialogFragmentInjector {
  public static void injectPresenter(TaskSortOptionsPickerDialogFragment instance,
      SortableListView presenter) {
    instance.presenter = presenter;
  }
}
