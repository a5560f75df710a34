/*
 * Creates a TaskAccordionAnalytics by passing an EventLogger straight to its constructor. get()
 * fetches the logger and builds a new instance on every call.
 */
package com.zalvalin.projects.core.taskdetails.view.sub;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zalvalin.projects.core.analytics.EventLogger;

public final class TaskDetailsSubViewFactory implements Factory<TaskAccordionAnalytics> {
	private final Provider<EventLogger> dependencyProvider;

	public TaskDetailsSubViewFactory(Provider<EventLogger> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public TaskAccordionAnalytics get() {
		return newInstance(dependencyProvider.get());
	}

	public static TaskDetailsSubViewFactory create(Provider<EventLogger> dependencyProvider) {
		return new TaskDetailsSubViewFactory(dependencyProvider);
	}

	/**
	 * A constructor cannot return null, so no Dagger null check is applied.
	 */
	public static TaskAccordionAnalytics newInstance(EventLogger dependency) {
		return new TaskAccordionAnalytics(dependency);
	}
}
