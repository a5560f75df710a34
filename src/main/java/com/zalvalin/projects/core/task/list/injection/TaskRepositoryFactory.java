/*
 * Dagger factory that obtains an AllProjectTasksInteractor from the AllProjectTasksProvider
 * module, handing it the CoreComponent2 taken from its provider. The module instance is stored
 * once and reused. Each get() requests a component and calls the module's provideInteractor again.
 */
package com.zalvalin.projects.core.task.list.injection;

import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor;
import com.zalvalin.projects.core.injection.CoreComponent2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskRepositoryFactory implements Factory<AllProjectTasksInteractor> {
  private final AllProjectTasksProvider provider;

  private final Provider<CoreComponent2> coreComponentProvider;

  public TaskRepositoryFactory(AllProjectTasksProvider provider,
      Provider<CoreComponent2> coreComponentProvider) {
    this.provider = provider;
    this.coreComponentProvider = coreComponentProvider;
  }

  public static AllProjectTasksInteractor provideRepository(AllProjectTasksProvider instance,
      CoreComponent2 coreComponent) {
    AllProjectTasksInteractor repository = instance.provideInteractor(coreComponent);
    // A null from provideInteractor fails here with NullPointerException instead of reaching
    // injection targets.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  public static TaskRepositoryFactory create(AllProjectTasksProvider provider,
      Provider<CoreComponent2> coreComponentProvider) {
    return new TaskRepositoryFactory(provider, coreComponentProvider);
  }

  @Override
  public AllProjectTasksInteractor get() {
    return provideRepository(provider, coreComponentProvider.get());
  }
}
