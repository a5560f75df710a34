/*
 * Callback invoked with no arguments when a status changes.
 */
package com.zalvalin.projects.core.status;

public interface StatusListener {

    void onStatusChanged();
}
