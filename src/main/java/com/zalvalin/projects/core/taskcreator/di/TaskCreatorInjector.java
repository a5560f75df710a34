/*
 * Contract a component implements to inject a TaskCreatorFragment's members.
 */
package com.zalvalin.projects.core.taskcreator.di;

import com.zalvalin.projects.core.task.creator.view.TaskCreatorFragment;

public interface TaskCreatorInjector {
	void inject(TaskCreatorFragment fragment);
}
