package com.zalvalin.projects.core.formatting;

/** Binds and unbinds a view. */
public interface ViewBinder<V> {

  /** On view bound. */
  void onBind(final V view);

  /** On view unbound. */
  void onUnbind(final V view);
}
