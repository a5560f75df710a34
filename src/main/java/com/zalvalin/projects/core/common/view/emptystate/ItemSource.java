/*
 * Extends ViewStateSwitcher with a getter for the current LoadStatus item.
 */
package com.zalvalin.projects.core.common.view.emptystate;

import app.ui.switcher.ViewStateSwitcher;

import com.zalvalin.projects.core.status.LoadStatus;

public interface ItemSource extends ViewStateSwitcher {

	LoadStatus getItem();
}
