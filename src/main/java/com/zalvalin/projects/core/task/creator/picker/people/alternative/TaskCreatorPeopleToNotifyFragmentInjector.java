/*
 * Stores the injected TaskCreatorPeoplePresenter in TaskCreatorPeopleToNotifyFragment's presenter
 * field.
 */
package com.zalvalin.projects.core.task.creator.picker.people.alternative;

public final class TaskCreatorPeopleToNotifyFragmentInjector {
  public static void injectPresenter(TaskCreatorPeopleToNotifyFragment instance,
      TaskCreatorPeoplePresenter presenter) {
    instance.presenter = presenter;
  }
}
