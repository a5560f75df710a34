package com.zalvalin.data.repository.request;

import app.cache.Resource;

/**
 * This is a callback that offers support for memory store actions.
 *
 * @param <DataType> The type received as a parameter by the {@link #storeInMemory(String, Resource)} method.
 */
public interface MemoryStoreAction<DataType>
{
	/**
	 * Declares no checked exceptions, so in-memory stores must fail only unchecked.
	 */
	void storeInMemory(String requestKey, Resource<DataType> dataIO);
}
