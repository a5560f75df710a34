package com.zalvalin.data.repository.request.context;

import com.zalvalin.data.repository.request.DataRequest2;

/**
 * Keeps the running requests by context, so that a context's requests can be followed and
 * cancelled together.
 */
public interface RequestContextManager extends RequestManager
{
	void addRequest(DataRequest2< ?, ? > entry);

	void removeRequest(String requestContext, long requestId);

	void cancelRequest(String requestContext, long requestId);

	void cancelAll();
}
