package com.zalvalin.projects.core.status.detail;

/** A view that can be dismissed. */
public interface StatusDismissable {

  /** Call to dismiss the view. */
  void dismiss();
}
