/*
 * Callback invoked on a click; it passes no view, position or other argument.
 */
package com.zalvalin.projects.core.list.listener;

public interface ClickListener {
  void onClicked();
}
