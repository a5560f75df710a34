package com.zalvalin.data.repository.request;

/**
 * This is a callback that offers support for in-memory only queries.
 *
 * @param <DataType> The type returned by the query.
 */
public interface MemoryQuery<DataType>
{
	/**
	 * Unlike QueryAction, declares no checked exceptions, so loads fail only unchecked.
	 */
	DataType load();
}
