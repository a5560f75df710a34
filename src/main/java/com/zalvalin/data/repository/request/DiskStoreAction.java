package com.zalvalin.data.repository.request;

import app.cache.Resource;

/**
 * This is a callback that offers support for disk store actions.
 *
 * @param <DataType> The type received as a parameter by the {@link #storeToDisk(String, Resource)} method.
 */
public interface DiskStoreAction<DataType>
{
	/**
	 * Unlike MemoryStoreAction, this may throw checked exceptions; both are keyed by requestKey.
	 */
	void storeToDisk(String requestKey, Resource<DataType> dataIO) throws Exception;
}
