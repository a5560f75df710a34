/*
 * Declares injecting dependencies into a given AllTasksFragment instance.
 */
package com.zalvalin.projects.core.telnofen.factory;

import com.zalvalin.projects.core.task.list.global.view.AllTasksFragment;

public interface AllTasksInjector {

    void inject(AllTasksFragment fragment);

}
