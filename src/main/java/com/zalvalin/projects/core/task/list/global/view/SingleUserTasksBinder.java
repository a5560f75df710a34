package com.zalvalin.projects.core.task.list.global.view;

import com.zalvalin.projects.core.task.list.global.ListActions;

/**
 * Writes filterPresenter on the fragment, replacing any earlier value.
 */
public final class SingleUserTasksBinder {
    public static void setSingleUserTasksPresenter(SingleUserTasksFragment fragment, ListActions filterPresenter) {
        fragment.filterPresenter = filterPresenter;
    }
}
