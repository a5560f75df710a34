/*
 * Writes the given DraftTaskListView into the presenter field of a TaskListCreatorFragment,
 * replacing any earlier value.
 */
package com.zalvalin.projects.core.tasklist.creator.view;

import com.zalvalin.projects.core.tasklists.creator.DraftTaskListView;

public final class TaskListCreatorBinder {
    public static void setTaskListCreatorPresenter(TaskListCreatorFragment fragment, DraftTaskListView presenter) {
        fragment.presenter = presenter;
    }
}
