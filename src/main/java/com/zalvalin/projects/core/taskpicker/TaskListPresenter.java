/*
 * Binds the mention-search presenter to TaskListModel, ProjectTaskPickerArguments and
 * TaskPickerItemUiModel without adding members.
 */
package com.zalvalin.projects.core.taskpicker;

import com.zalvalin.projects.core.filter.list.presenter.MentionSearchPresenter;
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModel;

public interface TaskListPresenter extends MentionSearchPresenter<TaskListModel, ProjectTaskPickerArguments, TaskPickerItemUiModel> {

}
