/*
 * Contract for the personal task detail logic, bound to TaskDetailScreen as its view type through
 * TaskListContract and ItemPresenter. Beyond the inherited callbacks, it receives title link
 * clicks, title focus and text changes, priority changes, focus on the new-task field, and moves
 * to the next task.
 */
package com.zalvalin.projects.core.personaltasks;

import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask;
import com.zalvalin.projects.core.personaltask.model.TaskUiModel;
import com.zalvalin.projects.core.resources.Enablable;
import com.zalvalin.projects.core.task.list.presenter.TaskListContract;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface TaskDetailView extends TaskListContract<TaskDetailScreen>, ActionListener, ItemPresenter<TaskDetailScreen>, Enablable {

    boolean onTaskTitleLinkClick(String url);

    void onTaskTitleFocusChanged(TaskUiModel task, boolean hasFocus);

    void onTaskTitleChanged(TaskUiModel task, CharSequence title);

    void setPriority(int priority);

    void onNewPersonalTaskFieldFocused(DraftPersonalTask draftTask);

    void onFocusNextTask(TaskUiModel task);
}
