package com.zalvalin.projects.core.task.creator.picker.people;

import dagger.internal.Factory;

import app.account.presenter.UserAccountInteractor;
import app.people.newtask.PeopleStatusPresenter;
import com.zalvalin.projects.core.people.ui.PersonSelectionSource;

public final class TaskCreatorPeoplePresenterFactory implements Factory<TaskCreatorPeoplePresenter> {
  /**
   * The constructor is package-private, so code outside this package builds the presenter through
   * this method.
   */
  public static TaskCreatorPeoplePresenter create(PeopleStatusPresenter pickerView,
      PersonSelectionSource multiSource, UserAccountInteractor userAccountInteractor) {
    return new TaskCreatorPeoplePresenter(pickerView, multiSource, userAccountInteractor);
  }
}
