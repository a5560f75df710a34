/*
 * Callback told, through a boolean flag, that progress visibility changed.
 */
package com.zalvalin.projects.core.progress;

public interface ToggleListener {

  void onProgressVisibilityChanged(final boolean noOp);
}
