package com.zalvalin.data.repository.request;

/**
 * This is a callback that offers support for source fetches.
 *
 * @param <SourceType> The type returned by the fetch.
 */
public interface SourceFetchAction<SourceType>
{
	/**
	 * May throw checked exceptions; its result is what queryAction later transforms.
	 */
	SourceType fetch() throws Exception;
}
