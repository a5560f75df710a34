/*
 * Single-method contract for an object that can be asked to refresh itself.
 */
package com.zalvalin.projects.core.comment.callback;

public interface Refreshable {
  void refresh();
}
