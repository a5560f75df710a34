/*
 * View callbacks for a task section, signalling when loading starts and ends, requesting a
 * refresh, and receiving messages.
 */
package com.zalvalin.projects.core.board.card.analytics;

import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface TaskSectionContract extends MessageListener {

    void onLoadStart();

    void onLoadEnd();

    void refresh();
}
