/*
 * Provides the HtmlAdapter for TaskDetailHeader values, obtained from the module's
 * provideHeaderRenderer with the CoreComponent2. get() reads contextProvider, which yields that
 * component, and calls the module anew each time, so no adapter is cached in the factory.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.core.injection.CoreComponent2;
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader;

import app.ui.html.HtmlAdapter;

public final class TaskDetailsContextFactory implements Factory<HtmlAdapter<TaskDetailHeader>> {
	private final TaskViewerModule module;

	private final Provider<CoreComponent2> contextProvider;

	public TaskDetailsContextFactory(TaskViewerModule module,
	                                 Provider<CoreComponent2> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public HtmlAdapter<TaskDetailHeader> get() {
		return provideHeader(module, contextProvider.get());
	}

	public static TaskDetailsContextFactory create(TaskViewerModule module,
	                                               Provider<CoreComponent2> contextProvider) {
		return new TaskDetailsContextFactory(module, contextProvider);
	}

	/**
	 * The type argument is TaskDetailHeader, unlike the RichText adapter from
	 * TaskDetailsDataSourceFactory, so Dagger treats the two as distinct bindings.
	 */
	public static HtmlAdapter<TaskDetailHeader> provideHeader(TaskViewerModule instance,
	                                                          CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideHeaderRenderer(injector));
	}
}
