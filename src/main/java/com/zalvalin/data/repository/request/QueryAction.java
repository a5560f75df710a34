package com.zalvalin.data.repository.request;

/**
 * This is a callback that offers support for queries.
 *
 * @param <SourceType> The type received as a parameter.
 * @param <DataType> The type returned by the query.
 */
public interface QueryAction<SourceType, DataType>
{
	/**
	 * Declared to throw Exception, so callers must handle checked failures from the query.
	 */
	DataType query(SourceType input) throws Exception;
}
