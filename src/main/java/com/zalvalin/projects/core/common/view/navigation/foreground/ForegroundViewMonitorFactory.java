/*
 * Dagger factory for ForegroundViewMonitorImpl, which needs no dependencies. Both get and create
 * return a new monitor on each call, while the factory itself is a single shared instance.
 */
package com.zalvalin.projects.core.common.view.navigation.foreground;

import dagger.internal.Factory;

public final class ForegroundViewMonitorFactory implements Factory<ForegroundViewMonitorImpl> {

	@Override
	public ForegroundViewMonitorImpl get() {
		return ForegroundViewMonitorFactory.create();
	}

	public static ForegroundViewMonitorImpl create() {
		return new ForegroundViewMonitorImpl();
	}

	public static ForegroundViewMonitorFactory getInstance() {
		return ForegroundViewMonitorFactory.Holder.INSTANCE;
	}

	/**
	 * The holder class is initialised on the first getInstance call, so the JVM builds INSTANCE
	 * once.
	 */
	private static final class Holder {
		private static final ForegroundViewMonitorFactory INSTANCE = new ForegroundViewMonitorFactory();
	}
}
