/*
 * Dagger factory that supplies the DelayedRefreshPresenter<Identifiable> held by
 * NotebookDetailsModule; get delegates to the static provideComponent, which can also be called
 * without a factory instance.
 */
package com.zalvalin.projects.core.notebook.details;

import com.zalvalin.projects.core.formatting.DelayedRefreshPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.observable.Identifiable;

public final class ComponentFactory implements Factory<DelayedRefreshPresenter<Identifiable>> {
  private final NotebookDetailsModule module;

  public ComponentFactory(NotebookDetailsModule module) {
    this.module = module;
  }

  public static ComponentFactory create(NotebookDetailsModule module) {
    return new ComponentFactory(module);
  }

  public static DelayedRefreshPresenter<Identifiable> provideComponent(NotebookDetailsModule module) {
    DelayedRefreshPresenter<Identifiable> instance = module.getScrollToItemHelper();
    // Throws NullPointerException if the module returns null, so callers never receive null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public DelayedRefreshPresenter<Identifiable> get() {
    return provideComponent(module);
  }
}
