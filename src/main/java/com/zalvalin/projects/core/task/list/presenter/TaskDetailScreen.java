package com.zalvalin.projects.core.task.list.presenter;

import com.zalvalin.projects.core.tasklists2.TimestampView;

/**
 * TimestampView must satisfy the TasksView bound of BaseTaskListPresenter.
 */
public interface TaskDetailScreen extends BaseTaskListPresenter<TimestampView> {
    void dismiss();
    void setTaskId(long taskId);

    /**
     * The saved filters menu action was picked.
     */
    void onSavedFiltersClicked();

    /**
     * The filter menu action was picked.
     */
    void onFilterListClicked();
}
