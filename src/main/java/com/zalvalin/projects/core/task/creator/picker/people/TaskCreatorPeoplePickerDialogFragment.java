/*
 * People picker dialog for task creation. newInstance hands the PeopleSelection to the base
 * class's withArgs, performInjection fills peoplePresenter, and createPresenter returns it. The
 * presenter stays null until injection has run.
 */
package com.zalvalin.projects.core.task.creator.picker.people;

import com.zalvalin.projects.core.editor.base.BasePickerFragment;
import com.zalvalin.projects.core.injection.FragmentInjector;
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment;

public class TaskCreatorPeoplePickerDialogFragment extends BasePeoplePickerDialogFragment {
  TaskCreatorPeoplePresenter peoplePresenter;

  public static TaskCreatorPeoplePickerDialogFragment newInstance(PeopleSelection pickerState) {
    TaskCreatorPeoplePickerDialogFragment fragment =
        new TaskCreatorPeoplePickerDialogFragment();
    withArgs(fragment, pickerState);
    return fragment;
  }

  @Override
  protected void performInjection(FragmentInjector injector) {
    injector.injectTaskCreatorPeoplePickerDialogFragment(this);
  }

  @Override
  protected BasePickerFragment createPresenter() {
    return peoplePresenter;
  }
}
