/*
 * Exposes the module's themed Android Resources as a binding. It needs no other provider, so get()
 * simply asks the module each time.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.res.Resources;

public final class TaskDetailsResourcesFactory implements Factory<Resources> {
	private final TaskViewerModule module;

	public TaskDetailsResourcesFactory(TaskViewerModule module) {
		this.module = module;
	}

	@Override
	public Resources get() {
		return provideResources(module);
	}

	public static TaskDetailsResourcesFactory create(TaskViewerModule module) {
		return new TaskDetailsResourcesFactory(module);
	}

	/**
	 * A null from getThemedResources fails Dagger's non-null check.
	 */
	public static Resources provideResources(TaskViewerModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.getThemedResources());
	}
}
