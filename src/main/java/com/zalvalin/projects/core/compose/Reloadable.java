/*
 * Single-method contract for an object that can reload its content on request.
 */
package com.zalvalin.projects.core.compose;

public interface Reloadable {
  void reload();
}
