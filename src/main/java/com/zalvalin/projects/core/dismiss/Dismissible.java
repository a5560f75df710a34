/*
 * Single-method contract for an object that can be dismissed on request.
 */
package com.zalvalin.projects.core.dismiss;

public interface Dismissible {
  void dismiss();
}
