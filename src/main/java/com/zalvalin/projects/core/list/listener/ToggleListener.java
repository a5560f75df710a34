/*
 * Callback that receives the new toggled state as a boolean.
 */
package com.zalvalin.projects.core.list.listener;

public interface ToggleListener {
  void onToggled(boolean toggled);
}
