package com.zalvalin.projects.core.common.view.message;

/**
 * {@code MessageListener} is told the screen its events come from.
 */
public interface MessageListener {

	/**
	 * Sets the name of the screen that the events are sent from.
	 *
	 * @param screenName The screen name.
	 */
	void setScreenName(String screenName);
}
