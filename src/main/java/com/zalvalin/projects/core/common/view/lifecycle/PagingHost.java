package com.zalvalin.projects.core.common.view.lifecycle;

/**
 * Paging hosts allow to subscribe {@link PagingCallback}.
 */
public interface PagingHost {
	/**
	 * Detach the same callback instance that was attached.
	 */
	void attachCallback(PagingCallback callback);
	void detachCallback(PagingCallback callback);
}
