package com.zalvalin.projects.core.filter.analytics;

/**
 * A listener for load events.
 */
public interface LoadStateListener {

    /**
     * Start and end are separate calls, so one load can be bracketed by a listener.
     */
    void onLoadStart();

    void onLoadEnd();

}
