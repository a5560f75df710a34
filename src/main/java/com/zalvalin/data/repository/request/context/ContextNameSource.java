package com.zalvalin.data.repository.request.context;

/**
 * A running request as its context sees it: the context it belongs to, the id that keys it there,
 * and a way to cancel it.
 */
public interface ContextNameSource
{
	String getContextName();

	long getLifetime();

	void cancel();
}
