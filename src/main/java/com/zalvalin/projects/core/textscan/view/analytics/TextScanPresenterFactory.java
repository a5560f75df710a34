/*
 * A Dagger factory that builds a TextScanAnalyticsTracker from an EventLogger.
 */
package com.zalvalin.projects.core.textscan.view.analytics;

import com.zalvalin.projects.core.analytics.EventLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TextScanPresenterFactory implements Factory<TextScanAnalyticsTracker> {
    private final Provider<EventLogger> sourceProvider;

    public TextScanPresenterFactory(Provider<EventLogger> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public TextScanAnalyticsTracker get() {
        // Pulls an EventLogger from the provider on every call and builds a new tracker each time,
        // so nothing is cached here.
        return newInstance(this.sourceProvider.get());
    }

    public static TextScanPresenterFactory create(Provider<EventLogger> sourceProvider) {
        return new TextScanPresenterFactory(sourceProvider);
    }

    /**
     * Builds the tracker directly, without the provider, for callers that already hold an
     * EventLogger.
     */
    public static TextScanAnalyticsTracker newInstance(EventLogger analytics) {
        return new TextScanAnalyticsTracker(analytics);
    }
}
