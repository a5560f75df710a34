package com.zalvalin.projects.core.home.analytics;

/**
 * Analytics tracker used by the home screen
 */
public interface AnalyticsTracker {

    /**
     * Track an analytics screen
     *
     * @param screenName the screen name to track
     */
    void trackScreen(String screenName);

    /**
     * Track an analytics event
     *
     * @param categoryName the name of the event to track
     */
    void trackShortcut(String shortcutName);
}
