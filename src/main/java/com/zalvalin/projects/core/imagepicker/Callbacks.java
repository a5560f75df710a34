/*
 * View hooks for dismissing, setting a busy flag, and refreshing.
 */
package com.zalvalin.projects.core.imagepicker;

public interface Callbacks {
	void dismissView();
	void setBusy(boolean busy);
	void refresh();
}
