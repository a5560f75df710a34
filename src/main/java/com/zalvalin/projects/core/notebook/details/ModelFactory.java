/*
 * Dagger factory for NotebookList. Each get call takes a CoreComponent2 from the provider and has
 * the module resolve the interactor from it. Nothing is cached here, so every call reaches the
 * module again.
 */
package com.zalvalin.projects.core.notebook.details;

import com.zalvalin.projects.core.injection.CoreComponent2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.notebook.comments.NotebookList;

public final class ModelFactory implements Factory<NotebookList> {
  private final NotebookDetailsModule module;
  private final Provider<CoreComponent2> providerProvider;

  public ModelFactory(NotebookDetailsModule module, Provider<CoreComponent2> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ModelFactory create(NotebookDetailsModule module,
      Provider<CoreComponent2> providerProvider) {
    return new ModelFactory(module, providerProvider);
  }

  public static NotebookList provideModel(NotebookDetailsModule module, CoreComponent2 provider) {
    NotebookList instance = module.resolveInteractor(provider);
    // Rejects a null result with NullPointerException.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public NotebookList get() {
    return provideModel(module, providerProvider.get());
  }
}
