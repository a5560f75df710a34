/*
 * Dagger factory for BoardCardAnalytics: create() wraps an EventLogger provider, get() resolves it
 * and passes the logger to newInstance(), and newInstance() does the construction.
 */
package com.zalvalin.projects.core.board.card.analytics;

import com.zalvalin.projects.core.analytics.EventLogger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() looks up the logger again and builds a new BoardCardAnalytics, with no
 * caching.
 */
public final class SectionPresenterFactory implements Factory<BoardCardAnalytics> {
    private final Provider<EventLogger> provider;

    public SectionPresenterFactory(Provider<EventLogger> presenterProvider) {
        this.provider = presenterProvider;
    }

    public static SectionPresenterFactory create(Provider<EventLogger> presenterProvider) {
        return new SectionPresenterFactory(presenterProvider);
    }

    @Override
    public BoardCardAnalytics get() {
        return newInstance(provider.get());
    }

    /**
     * Being static, it needs no factory object, so code that already holds an EventLogger can
     * build the analytics object directly.
     */
    public static BoardCardAnalytics newInstance(EventLogger arg0) {
        return new BoardCardAnalytics(arg0);
    }
}
