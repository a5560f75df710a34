/*
 * Contract a component implements to inject a TaskDetailsFragment's members.
 */
package com.zalvalin.projects.core.taskdetails.di;

import com.zalvalin.projects.core.task.detail.view.TaskDetailsFragment;

public interface TaskDetailsFragmentInjector {
	void inject(TaskDetailsFragment fragment);
}
