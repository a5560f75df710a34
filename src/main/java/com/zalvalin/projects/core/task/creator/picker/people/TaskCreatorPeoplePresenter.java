/*
 * Configures the shared people picker for task creation: multiple people may be selected, a custom
 * toolbar is used, and the header title comes from StringIds. The PeopleStatusPresenter goes both
 * to the superclass and to pickerView. After the base class has read the arguments, the project id
 * and folder id are pushed to the view as project id and task list id.
 */
package com.zalvalin.projects.core.task.creator.picker.people;

import android.os.Bundle;

import app.account.presenter.UserAccountInteractor;
import app.people.newtask.PeopleStatusPresenter;
import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.people.ui.PersonSelectionSource;
import com.zalvalin.projects.core.picker.presenter.PeoplePickerPresenter;

public class TaskCreatorPeoplePresenter extends PeoplePickerPresenter<PeopleSelection> {
  /**
   * Same object passed to super; kept here so ids from the picker arguments can be forwarded to
   * it.
   */
  private final PeopleStatusPresenter pickerView;

  TaskCreatorPeoplePresenter(PeopleStatusPresenter presenter, PersonSelectionSource multiSource,
      UserAccountInteractor userAccountInteractor) {
    super(presenter, multiSource, userAccountInteractor);
    pickerView = presenter;
  }

  @Override
  protected int getHeaderTitleRes() {
    return StringIds.taskCreatorPeoplePickerTitle;
  }

  @Override
  public boolean hasCustomToolbar() {
    return true;
  }

  @Override
  protected void initFromArguments(Bundle savedState, PeopleSelection pickerState) {
    // Runs before the two view calls, which read the project and folder ids from getPickerArguments.
    super.initFromArguments(savedState, pickerState);
    pickerView.setProjectId(getPickerArguments().getProjectId());
    pickerView.setTaskListId(getPickerArguments().getFolderId());
  }

  @Override
  public boolean isMultiSelect() {
    return true;
  }
}
