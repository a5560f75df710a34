package com.zalvalin.projects.core.task.creator.picker.people;

import h.b.c;

import app.account.presenter.UserAccountInteractor;
import app.people.newtask.PeopleStatusPresenter;
import com.zalvalin.projects.core.people.ui.PersonSelectionSource;

public final class TaskCreatorPeoplePresenterFactory implements c<TaskCreatorPeoplePresenter> {
  /**
   * The constructor is package-private, so code outside this package builds the presenter through
   * this method.
   */
  public static TaskCreatorPeoplePresenter create(PeopleStatusPresenter pickerView,
      PersonSelectionSource multiSource, UserAccountInteractor userAccountInteractor) {
    return new TaskCreatorPeoplePresenter(pickerView, multiSource, userAccountInteractor);
  }
}
