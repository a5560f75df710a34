package com.zalvalin.data.repository.request;

import app.cache.Resource;

/**
 * This is a callback that offers control over the result handling.
 *
 * @param <DataType> The data type returned by the request.
 */
public interface ResultHandler<DataType>
{
	/**
	 * Receives the whole Resource wrapper rather than the bare data value.
	 */
	void handle(Resource<DataType> result);
}
