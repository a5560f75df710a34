package com.zalvalin.data.repository.request;

/**
 * A simple interface for running an action.
 */
public interface Action2
{
	/**
	 * Declares no checked exceptions, so any failure must be thrown unchecked.
	 */
	void execute();
}
