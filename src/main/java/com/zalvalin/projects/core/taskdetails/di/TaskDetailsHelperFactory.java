/*
 * Supplies the TaskListView that TaskDetailsPresenterProvider receives as its helper, built by the
 * module's provideTaskDetailsInteractor from the CoreComponent2. get() reads the component
 * provider each time and calls the module anew.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.detail.TaskListView;

public final class TaskDetailsHelperFactory implements Factory<TaskListView> {
	private final TaskViewerModule module;

	private final Provider<CoreComponent2> contextProvider;

	public TaskDetailsHelperFactory(TaskViewerModule module,
	                                Provider<CoreComponent2> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public TaskListView get() {
		return provideHelper(module, contextProvider.get());
	}

	public static TaskDetailsHelperFactory create(TaskViewerModule module,
	                                              Provider<CoreComponent2> contextProvider) {
		return new TaskDetailsHelperFactory(module, contextProvider);
	}

	/**
	 * Static so a caller that holds the component can skip the provider. A null module result
	 * makes Dagger's check throw NullPointerException.
	 */
	public static TaskListView provideHelper(TaskViewerModule instance,
	                                         CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideTaskDetailsInteractor(injector));
	}
}
