package com.zalvalin.data.repository.request.context;

import com.zalvalin.data.repository.request.context.events.RequestListener;

/**
 * Lets a screen follow the requests of one context.
 */
public interface RequestManager
{
	void registerListener(String requestContext, RequestListener listener);

	void unregisterListener(String requestContext, RequestListener listener);
}
