/*
 * Builds TaskCreatorPeoplePresenter instances for dagger. get pulls one value from each of the
 * three providers, in constructor order, and passes them to the static create, which calls the
 * package-private constructor. Every get call queries each provider again and returns a new
 * presenter.
 */
package com.zalvalin.projects.core.task.creator.picker.people;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.account.presenter.UserAccountInteractor;
import app.people.newtask.PeopleStatusPresenter;
import com.zalvalin.projects.core.people.ui.PersonSelectionSource;

public final class TaskCreatorPeoplePresenterFactory implements Factory<TaskCreatorPeoplePresenter> {
  private final Provider<PeopleStatusPresenter> pickerViewProvider;

  private final Provider<PersonSelectionSource> multiSourceProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public TaskCreatorPeoplePresenterFactory(Provider<PeopleStatusPresenter> pickerViewProvider, Provider<PersonSelectionSource> multiSourceProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.pickerViewProvider = pickerViewProvider;
    this.multiSourceProvider = multiSourceProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  public static TaskCreatorPeoplePresenter create(PeopleStatusPresenter pickerView,
      PersonSelectionSource multiSource, UserAccountInteractor userAccountInteractor) {
    return new TaskCreatorPeoplePresenter(pickerView, multiSource, userAccountInteractor);
  }

  @Override
  public TaskCreatorPeoplePresenter get() {
    return create(pickerViewProvider.get(), multiSourceProvider.get(), userAccountInteractorProvider.get());
  }
}
