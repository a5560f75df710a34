package com.zalvalin.projects.core.analytics;

import android.os.Bundle;

/**
 * An event is a string name plus its property values, packed in an Android Bundle.
 */
public interface EventLogger {

    /**
     * @param event as id name
     * @param extras property values
     */
    void logEvent(String event, Bundle extras);
}
