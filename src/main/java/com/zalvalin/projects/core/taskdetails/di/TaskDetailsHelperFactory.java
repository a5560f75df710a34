package com.zalvalin.projects.core.taskdetails.di;

import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.detail.TaskListView;

public final class TaskDetailsHelperFactory implements h.b.c<TaskListView> {
	private final TaskViewerModule module;

	private final i.a.a<CoreComponent2> contextProvider;

	public TaskDetailsHelperFactory(TaskViewerModule module,
	                                i.a.a<CoreComponent2> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public TaskListView get() {
		// Reads CoreComponent2 on each call, and nothing is cached in this factory.
		return provideHelper(module, contextProvider.get());
	}

	public static TaskDetailsHelperFactory create(TaskViewerModule module,
	                                              i.a.a<CoreComponent2> contextProvider) {
		return new TaskDetailsHelperFactory(module, contextProvider);
	}

	public static TaskListView provideHelper(TaskViewerModule instance,
	                                         CoreComponent2 injector) {
		// The method says helper, but the module builds a task details interactor, typed as
		// TaskListView.
		return h.b.e_2.d(instance.provideTaskDetailsInteractor(injector));
	}
}
