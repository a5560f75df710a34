package com.zalvalin.data.repository.request;

import com.zalvalin.data.repository.request.release.Releasable;

import com.annimon.stream.Optional;

/**
 * This class holds a {@link Releasable} and offers support for safely
 * releasing it. It can also be forced to release the existing releasable
 * in case of a replacement.
 */
public class ReleaseHolder implements Releasable
{
	/**
	 * One shared empty source: a new holder releases nothing until setReleasable is called.
	 */
	private static final Optional<Releasable> EMPTY_HOLDER = Optional.empty();

	private final boolean releaseOnReplace;
	private Optional<Releasable> releasable = EMPTY_HOLDER;

	public ReleaseHolder()
	{
		this(false);
	}

	public ReleaseHolder(boolean releaseOnReplace)
	{
		this.releaseOnReplace = releaseOnReplace;
	}

	/**
	 * @return A {@link ReleaseHolder} instance guaranteed to
	 * invoke {@link #release()} on the current {@link Releasable}
	 * instance each time {@link #setReleasable(Releasable)} is called.
	 */
	public static ReleaseHolder createActive()
	{
		return new ReleaseHolder(true);
	}

	/**
	 * Creates a {@link ReleaseHolder} instance with the {@code releaseOnReplace}
	 * parameter set to {@code true} and sets the the {@link Releasable} parameter
	 * as the initial active value.
	 *
	 * @param releasable The initial {@link Releasable} instance to be set. This can be
	 * replaced at any time by a call to {@link #setReleasable(Releasable)}.
	 */
	public static ReleaseHolder createFrom(Releasable releasable)
	{
		ReleaseHolder holder = createActive();
		holder.setReleasable(releasable);
		return holder;
	}

	@Override
	public void release()
	{
		// The held value is not cleared, so calling release twice releases the same Releasable
		// twice.
		releasable.ifPresent(Releasable::release);
	}

	public void setReleasable(Releasable releasable)
	{
		// Only with releaseOnReplace is the previous value released before being overwritten;
		// otherwise it is dropped without release.
		if (releaseOnReplace)
		{
			release();
		}

		this.releasable = Optional.of(releasable);
	}
}
