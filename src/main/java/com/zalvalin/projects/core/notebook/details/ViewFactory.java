/*
 * Dagger factory for NotebookUiModelProcessorDelegate. On each get it takes a CoreComponent2 from
 * its provider and has the module resolve the delegate from it. provideView is the static form,
 * taking the component directly.
 */
package com.zalvalin.projects.core.notebook.details;

import com.zalvalin.projects.core.injection.CoreComponent2;
import com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewFactory implements Factory<NotebookUiModelProcessorDelegate> {
  private final NotebookDetailsModule module;
  private final Provider<CoreComponent2> serviceProvider;

  /**
   * Keeps the provider rather than a resolved component, so the component is fetched only when get
   * runs.
   */
  public ViewFactory(NotebookDetailsModule module, Provider<CoreComponent2> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static ViewFactory create(NotebookDetailsModule module,
      Provider<CoreComponent2> serviceProvider) {
    return new ViewFactory(module, serviceProvider);
  }

  public static NotebookUiModelProcessorDelegate provideView(NotebookDetailsModule module,
      CoreComponent2 service) {
    NotebookUiModelProcessorDelegate instance = module.resolveProcessorDelegate(service);
    // Throws NullPointerException if the module resolves null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public NotebookUiModelProcessorDelegate get() {
    return provideView(module, serviceProvider.get());
  }
}
