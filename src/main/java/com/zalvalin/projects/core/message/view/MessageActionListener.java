/*
 * Receives sent-message and moved-message events as long ids.
 */
package com.zalvalin.projects.core.message.view;

public interface MessageActionListener {

    void onMessageSent(long messageID, long projectId, long sentMessageID);

    void onMessageMoved(long originId, long messageId);

}
