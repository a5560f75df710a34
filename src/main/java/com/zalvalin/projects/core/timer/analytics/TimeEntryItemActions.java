/*
 * Extends MessageListener with six parameterless action callbacks, none of which returns a value.
 */
package com.zalvalin.projects.core.timer.analytics;

import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface TimeEntryItemActions extends MessageListener {

    void onRetry();

    void onDelete();

    void onRefresh();

    void onHide();

    void onEdit();

    void onAdd();
}
