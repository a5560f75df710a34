package com.zalvalin.data.repository.request.context.events;

import com.zalvalin.data.repository.request.context.ContextNameSource;

import java.util.List;

/**
 * Told when a request joins or leaves a context, with the requests the context still holds.
 */
public interface RequestListener
{
	void onFetchSuccess(String tag, ContextNameSource rootSource, List<ContextNameSource> sources);

	void onFetchEmpty(String tag, ContextNameSource rootSource, List<ContextNameSource> sources);
}
