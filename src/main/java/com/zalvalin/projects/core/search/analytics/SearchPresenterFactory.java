/*
 * Dagger factory that builds a SearchAnalyticsTracker around a NavigationController. On each call,
 * get asks the provider for the controller and hands it to newInstance, so each call yields a new
 * tracker.
 */
package com.zalvalin.projects.core.search.analytics;

import com.zalvalin.projects.core.analytics.NavigationController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchPresenterFactory
	implements Factory<SearchAnalyticsTracker> {
	/**
	 * Read only inside get, so the controller is fetched when an instance is requested, not when
	 * the factory is built.
	 */
	private final Provider<NavigationController> repositoryProvider;

	public SearchPresenterFactory(Provider<NavigationController> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	public static SearchPresenterFactory create(Provider<NavigationController> repositoryProvider) {
		return new SearchPresenterFactory(repositoryProvider);
	}

	public static SearchAnalyticsTracker newInstance(NavigationController repository) {
		return new SearchAnalyticsTracker(repository);
	}

	@Override public SearchAnalyticsTracker get() {
		return newInstance(repositoryProvider.get());
	}
}
