package com.zalvalin.data.repository.request;

/**
 * Callback that can be used to calculate the request context name
 * at the time of use.
 */
public interface ContextNameProvider
{
	/**
	 * @return The context name to assign to the request.
	 */
	String getContextName();
}
