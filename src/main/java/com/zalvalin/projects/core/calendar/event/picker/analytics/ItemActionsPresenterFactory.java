/*
 * Dagger factory that builds a RecurringEditAnalytics around an EventLogger. On each call, get
 * takes the logger from the provider and passes it to newInstance, so every call returns a new
 * instance.
 */
package com.zalvalin.projects.core.calendar.event.picker.analytics;

import com.zalvalin.projects.core.analytics.EventLogger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemActionsPresenterFactory
	implements Factory<RecurringEditAnalytics> {
	private final Provider<EventLogger> serviceProvider;

	public ItemActionsPresenterFactory(Provider<EventLogger> serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public static ItemActionsPresenterFactory create(Provider<EventLogger> serviceProvider) {
		return new ItemActionsPresenterFactory(serviceProvider);
	}

	/**
	 * Can be called without a factory when an EventLogger is already at hand.
	 */
	public static RecurringEditAnalytics newInstance(EventLogger service) {
		return new RecurringEditAnalytics(service);
	}

	@Override public RecurringEditAnalytics get() {
		return newInstance(serviceProvider.get());
	}
}
