/*
 * Assignee picker dialog for task details, built on the shared people picker base. newInstance
 * passes the PickerState to withArgs, and performInjection has the FragmentInjector fill presenter
 * with a TaskDetailFragment. createPresenter returns that object, which stays null until injection
 * runs.
 */
package com.zalvalin.projects.core.task.detail.assignee;

import com.zalvalin.projects.core.editor.base.BasePickerFragment;
import com.zalvalin.projects.core.injection.FragmentInjector;
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment;
import com.zalvalin.projects.core.picker.result.PickerState;
import com.zalvalin.projects.core.task.detail.view.people.TaskDetailFragment;

public class TaskAssigneePickerDialogFragment extends BasePeoplePickerDialogFragment {
  TaskDetailFragment presenter;

  public static TaskAssigneePickerDialogFragment newInstance(PickerState pickerState) {
    TaskAssigneePickerDialogFragment fragment = new TaskAssigneePickerDialogFragment();
    withArgs(fragment, pickerState);
    return fragment;
  }

  @Override
  protected void performInjection(FragmentInjector injector) {
    injector.injectTaskAssigneePickerDialogFragment(this);
  }

  @Override
  protected BasePickerFragment createPresenter() {
    return presenter;
  }
}
