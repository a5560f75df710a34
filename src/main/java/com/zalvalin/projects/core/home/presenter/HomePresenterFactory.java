/*
 * Dagger factory for HomePresenter. get() pulls an AnalyticsTracker, a MainHandler and a
 * HomeStateLoader from their providers, in that order, and passes them through create, so each
 * call builds a new presenter.
 */
package com.zalvalin.projects.core.home.presenter;

import com.zalvalin.projects.core.home.analytics.AnalyticsTracker;

import app.concurrent.MainHandler;
import app.home.HomeStateLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    private final Provider<AnalyticsTracker> trackerProvider;

    private final Provider<MainHandler> handlerProvider;

    private final Provider<HomeStateLoader> eventBusProvider;

    public HomePresenterFactory(Provider<AnalyticsTracker> trackerProvider, Provider<MainHandler> handlerProvider, Provider<HomeStateLoader> eventBusProvider) {
        this.trackerProvider = trackerProvider;
        this.handlerProvider = handlerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Lives in the presenter's package because the HomePresenter constructor is package-private,
     * letting generated code build one from ready instances.
     */
    public static HomePresenter create(AnalyticsTracker tracker, MainHandler handler, HomeStateLoader eventBus) {
        return new HomePresenter(tracker, handler, eventBus);
    }

    @Override
    public HomePresenter get() {
        return create(trackerProvider.get(), handlerProvider.get(), eventBusProvider.get());
    }
}
