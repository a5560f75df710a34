/*
 * Casts the injected Object to TaskCreatorPeoplePresenter before storing it; any other type throws
 * ClassCastException here.
 */
package com.zalvalin.projects.core.task.creator.picker.people;

public final class TaskCreatorPeoplePickerDialogFragmentInjector {
  public static void injectPresenter(TaskCreatorPeoplePickerDialogFragment instance,
      Object presenter) {
    instance.peoplePresenter = (TaskCreatorPeoplePresenter) presenter;
  }
}
