package com.zalvalin.projects.core.common.view.control;

/**
 * Implementations can expose whether they can be dismissed.
 */
public interface Dismissible {

	/**
	 * @return The state of whether this object can be dismissed.
	 */
	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
	boolean isDismissible();
}
