package com.zalvalin.projects.core.common.view.message;

/**
 * {@code MessageListener} receives messages.
 */
public interface MessageListener {

	/**
	 * Called on message.
	 *
	 * @param message The message.
	 */
	void onMessage(String message);
}
