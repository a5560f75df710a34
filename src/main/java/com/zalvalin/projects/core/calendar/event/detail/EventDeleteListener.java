/*
 * Callback taking a single long timestamp when an event deletion is reported.
 */
package com.zalvalin.projects.core.calendar.event.detail;

public interface EventDeleteListener {
	void onEventDeleted(long timestamp);
}
