/*
 * Writes a TaskDetailView into the fragment's presenter field and a TaskListView into its
 * textFilterPresenter field; the two setters touch different fields, so order does not matter.
 */
package com.zalvalin.projects.core.message.list.view;

import com.zalvalin.projects.core.taskview.TaskDetailView;
import com.zalvalin.projects.core.taskview.TaskListView;

public final class MessageListInjector {

    public static void injectPresenter(final MessageListFragment instance, final TaskDetailView presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(final MessageListFragment instance, final TaskListView navigator) {
        instance.textFilterPresenter = navigator;
    }
}
