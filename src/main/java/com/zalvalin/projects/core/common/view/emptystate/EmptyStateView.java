/*
 * Lets callers show or hide an empty screen and set its LoadStatus title item.
 */
package com.zalvalin.projects.core.common.view.emptystate;

import com.zalvalin.projects.core.status.LoadStatus;

public interface EmptyStateView {

	void showEmptyScreen();

	void hideEmptyScreen();

	void setTitleItem(LoadStatus item);
}
