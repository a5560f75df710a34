/*
 * Members-injection entry point that fills the injectable members of an AllProjectTasksFragment.
 */
package com.zalvalin.projects.core.task.list.injection;

import com.zalvalin.projects.core.task.list.view.AllProjectTasksFragment;

public interface AllProjectTasksInjector {
    void inject(AllProjectTasksFragment target);
}
