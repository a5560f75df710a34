package com.zalvalin.projects.core.task.list.global.view;

import com.zalvalin.projects.core.task.list.global.ListActions;

/**
 * Writes filterPresenter3 on the fragment, replacing any earlier value.
 */
public final class SingleUserTasksBinder {
    public static void setSingleUserTasksPresenter(SingleUserTasksFragment fragment, ListActions filterPresenter3) {
        fragment.filterPresenter = filterPresenter3;
    }
}
