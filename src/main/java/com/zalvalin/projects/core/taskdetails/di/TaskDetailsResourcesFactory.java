package com.zalvalin.projects.core.taskdetails.di;

import android.content.res.Resources;

public final class TaskDetailsResourcesFactory implements h.b.c<Resources> {
	private final TaskViewerModule module;

	public TaskDetailsResourcesFactory(TaskViewerModule module) {
		this.module = module;
	}

	@Override
	public Resources get() {
		// Has no dependency other than the module, and calls getThemedResources on every call.
		return provideResources(module);
	}

	public static TaskDetailsResourcesFactory create(TaskViewerModule module) {
		return new TaskDetailsResourcesFactory(module);
	}

	public static Resources provideResources(TaskViewerModule instance) {
		return h.b.e_2.d(instance.getThemedResources());
	}
}
