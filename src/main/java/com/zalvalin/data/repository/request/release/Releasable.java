package com.zalvalin.data.repository.request.release;

/**
 * A handle whose holder lets go of what it keeps alive, such as a request's callbacks.
 */
public interface Releasable
{
	void release();
}
