/*
 * Task list contract that uses TaskListModel as its view type and also takes comment selection
 * callbacks, with no added members.
 */
package com.zalvalin.projects.core.task.filter.view;

import com.zalvalin.projects.core.filter.selection.CommentSelectionCallback;
import com.zalvalin.projects.core.task.list.TaskListModel;
import com.zalvalin.projects.core.task.list.presenter.TaskListContract;

public interface TaskFilterView extends TaskListContract<TaskListModel>, CommentSelectionCallback {

}
