/*
 * Callbacks to reload content from the start or to fetch the next page.
 */
package com.zalvalin.projects.core.common.view.lifecycle;

@SuppressWarnings("PMD.ShortMethodName")
public interface PagingCallback {

	void refresh();

	void loadMore();
}
