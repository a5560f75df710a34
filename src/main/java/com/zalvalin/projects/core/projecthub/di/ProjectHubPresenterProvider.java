/*
 * Dagger Factory that supplies a TimerListProcessorDelegate, the same type
 * ProjectHubPresenterModuleFactory takes through its listPresenterProvider. Each get() call takes
 * a TimerRepository from its provider and passes it, along with the stored TimerProviders, to
 * providePresenter. That method asks the component's createProcessor for the delegate and rejects
 * a null result with Dagger's not-null check.
 */
package com.zalvalin.projects.core.projecthub.di;

import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate;
import com.zalvalin.projects.core.item.state.TimerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProjectHubPresenterProvider
    implements Factory<TimerListProcessorDelegate> {
  /**
   * The same TimerProviders reference is used on every call; only the repository is resolved each
   * time.
   */
  private final TimerProviders component;
  private final Provider<TimerRepository> interactorProvider;

  public ProjectHubPresenterProvider(
      TimerProviders component, Provider<TimerRepository> interactorProvider) {
    this.component = component;
    this.interactorProvider = interactorProvider;
  }

  public static ProjectHubPresenterProvider create(
      TimerProviders component, Provider<TimerRepository> interactorProvider) {
    return new ProjectHubPresenterProvider(component, interactorProvider);
  }

  public static TimerListProcessorDelegate providePresenter(
      TimerProviders component, TimerRepository interactor) {
    TimerListProcessorDelegate presenter = component.createProcessor(interactor);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  @Override
  public TimerListProcessorDelegate get() {
    return providePresenter(
        component, interactorProvider.get());
  }
}
