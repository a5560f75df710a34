package com.zalvalin.projects.core.task.list.global;

import com.zalvalin.projects.core.task.list.presenter.TaskListContract;
import com.zalvalin.projects.core.filter.text.MentionPresenter;

/**
 * This presenter encapsulates the list actions for a global list of tasks.
 */
public interface ListActions extends TaskListContract<TaskListHeader>,
        MentionPresenter<TaskListHeader> {

    /**
     * The only member added beyond the list and mention contracts, which are both bound to
     * TaskListHeader.
     */
    void removeTask(long taskId);
}
