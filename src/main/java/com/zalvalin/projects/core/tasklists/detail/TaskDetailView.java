/*
 * Contract bound to TaskDetailModel that handles mentions, item presentation, actions, project
 * identity and screen results, and adds binding a TaskListItem plus a refresh request.
 */
package com.zalvalin.projects.core.tasklists.detail;

import project.details.ProjectIdentified;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.shared.ui.ScreenResultListener;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.tasklist.model.TaskListItem;

public interface TaskDetailView extends MentionsPresenter<TaskDetailModel>, ItemPresenter<TaskDetailModel>, ActionListener, ProjectIdentified, ScreenResultListener {

    void bind(TaskListItem taskListItem);

    void refresh();

}
