package com.zalvalin.projects.core.task.list.view;

import com.zalvalin.projects.core.task.list.TasksScreen;

/**
 * Writes filterPresenter on the fragment, replacing any earlier value.
 */
public final class AllProjectTasksBinder {
    public static void setAllProjectTasksPresenter(AllProjectTasksFragment fragment, TasksScreen filterPresenter) {
        fragment.filterPresenter = filterPresenter;
    }
}
