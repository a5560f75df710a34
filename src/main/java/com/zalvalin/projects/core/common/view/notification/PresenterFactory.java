/*
 * Dagger factory that builds a NotificationRouter from a ForegroundViewMonitor. Each get call
 * pulls a monitor from the stored provider and passes it to newInstance, so each call yields a new
 * router. The static methods create and newInstance let callers build the factory or a router
 * directly.
 */
package com.zalvalin.projects.core.common.view.notification;

import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundViewMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
		"unchecked",
		"cast"
})
public final class PresenterFactory implements Factory<NotificationRouter> {
	private final Provider<ForegroundViewMonitor> viewMonitorProvider;

	public PresenterFactory(Provider<ForegroundViewMonitor> viewMonitorProvider) {
		this.viewMonitorProvider = viewMonitorProvider;
	}

	public static PresenterFactory create(Provider<ForegroundViewMonitor> viewMonitorProvider) {
		return new PresenterFactory(viewMonitorProvider);
	}

	public static NotificationRouter newInstance(ForegroundViewMonitor viewMonitor) {
		return new NotificationRouter(viewMonitor);
	}

	@Override
	public NotificationRouter get() {
		return newInstance(viewMonitorProvider.get());
	}
}
