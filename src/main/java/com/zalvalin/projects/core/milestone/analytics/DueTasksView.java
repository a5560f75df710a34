/*
 * Milestone view contract adding an empty state and a loading toggle to MessageListener.
 */
package com.zalvalin.projects.core.milestone.analytics;

import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface DueTasksView extends MessageListener {
    void showEmptyState();
    void setLoading(boolean visible);
}
