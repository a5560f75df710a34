package com.zalvalin.projects.core.telnofen.factory;

import com.zalvalin.projects.core.task.list.global.view.MyWorkFragment;
import com.zalvalin.projects.core.task.list.global.view.SingleUserTasksFragment;

public interface SingleUserTasksInjector {

    /**
     * Takes the concrete fragment type, so each fragment needs its own method.
     */
    void inject(SingleUserTasksFragment fragment);

    void inject(MyWorkFragment fragment);

}
