package com.zalvalin.projects.core.task.list.view;

import com.zalvalin.projects.core.task.list.TasksScreen;

/**
 * Writes filterPresenter4 on the fragment, replacing any earlier value.
 */
public final class AllProjectTasksBinder {
    public static void setAllProjectTasksPresenter(AllProjectTasksFragment fragment, TasksScreen filterPresenter4) {
        fragment.filterPresenter = filterPresenter4;
    }
}
