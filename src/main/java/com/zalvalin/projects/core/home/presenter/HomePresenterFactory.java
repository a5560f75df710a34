package com.zalvalin.projects.core.home.presenter;

import com.zalvalin.projects.core.home.analytics.AnalyticsTracker;

import app.concurrent.MainHandler;
import app.home.HomeStateLoader;

import dagger.internal.Factory;

public final class HomePresenterFactory implements Factory<HomePresenter> {

    /**
     * Builds a new presenter per call. The constructor is package-private, so code outside this
     * package goes through here.
     */
    public static HomePresenter create(AnalyticsTracker tracker, MainHandler handler, HomeStateLoader eventBus) {
        return new HomePresenter(tracker, handler, eventBus);
    }
}
