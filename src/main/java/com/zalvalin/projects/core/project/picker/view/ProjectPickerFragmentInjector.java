/*
 * A single static helper stores the picker presenter in the dialog fragment's presenter field,
 * replacing any earlier value.
 */
package com.zalvalin.projects.core.project.picker.view;

import com.zalvalin.projects.core.picker.presenter2.ProjectPickerPresenter;

public final class ProjectPickerFragmentInjector {
   public static void injectProjectPickerPresenter(ProjectPickerDialogFragment fragment, ProjectPickerPresenter projectPickerPresenter) {
      fragment.presenter = projectPickerPresenter;
   }
}
