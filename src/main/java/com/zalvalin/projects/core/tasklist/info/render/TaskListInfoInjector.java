package com.zalvalin.projects.core.tasklist.info.render;

import com.zalvalin.projects.core.tasklist.info.view.TaskListInfoFragment;

public interface TaskListInfoInjector {

    /**
     * Members-injection entry point for TaskListInfoFragment only.
     */
    void inject(TaskListInfoFragment fragment);

}
