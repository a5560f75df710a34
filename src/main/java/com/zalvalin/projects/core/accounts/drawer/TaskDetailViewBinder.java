/*
 * Injects a TaskDetailPresenter into a NavigationDrawerView by assigning the view's presenter
 * field directly.
 */
package com.zalvalin.projects.core.accounts.drawer;

import com.zalvalin.projects.core.task.detail.TaskDetailPresenter;

public final class TaskDetailViewBinder {
    
    public static void setPresenter(NavigationDrawerView target, TaskDetailPresenter presenter) {
        target.presenter = presenter;
    }
}
