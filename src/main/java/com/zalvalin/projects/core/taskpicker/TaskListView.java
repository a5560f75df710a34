/*
 * Task picker contract with the same type arguments as TaskListPresenter, joining PickerView with
 * item presentation for TaskListModel; it declares no members.
 */
package com.zalvalin.projects.core.taskpicker;

import com.zalvalin.projects.core.editor.PickerView;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModel;

public interface TaskListView extends PickerView<TaskListModel, ProjectTaskPickerArguments, TaskPickerItemUiModel>, ItemPresenter<TaskListModel> {

}
