/*
 * Bundles the memory, disk, source and query reference holders so they can be cleared in groups or
 * all at once. Every call only runs clear() on its holders, and none of them is null-checked.
 */
package com.zalvalin.data.repository.request;

import com.zalvalin.data.repository.request.release.Releasable;

import app.core.ReferenceHolder;

class ReleaseGroup implements Releasable
{
	private final Action2 completion;
	private final ReferenceHolder< ? > memoryReleasable;
	private final ReferenceHolder< ? > diskReleasable;
	private final ReferenceHolder< ? > sourceReleasable;
	private final ReferenceHolder< ? > queryReleasable;

	ReleaseGroup(
		final long timeout,
		final Action2 completion,
		final ReferenceHolder< ? > memoryReleasable,
		final ReferenceHolder< ? > diskReleasable,
		final ReferenceHolder< ? > sourceReleasable,
		final ReferenceHolder< ? > queryReleasable)
	{
		this.completion = completion;
		this.memoryReleasable = memoryReleasable;
		this.diskReleasable = diskReleasable;
		this.sourceReleasable = sourceReleasable;
		this.queryReleasable = queryReleasable;
	}

	public void releaseQuery()
	{
		queryReleasable.clear();
	}

	@Override
	public void release()
	{
		// Clears the caches first, then the source, then the query, by reusing the partial release
		// methods.
		releaseCaches();
		releaseSource();
		releaseQuery();
	}

	public void releaseSource()
	{
		sourceReleasable.clear();
	}

	/**
	 * The memory and disk holders are always cleared together, and no method clears just one of
	 * them.
	 */
	public void releaseCaches()
	{
		memoryReleasable.clear();
		diskReleasable.clear();
	}
}
