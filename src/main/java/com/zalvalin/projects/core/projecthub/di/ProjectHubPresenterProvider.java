package com.zalvalin.projects.core.projecthub.di;

import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate;
import com.zalvalin.projects.core.item.state.TimerRepository;
import h.b.c;
import h.b.e_2;
import i.a.a;

/**
 * Asks the component for a new processor on every get. Each time, it passes the repository
 * obtained from interactorProvider at that moment.
 */
public final class ProjectHubPresenterProvider
    implements c<TimerListProcessorDelegate> {
  private final TimerProviders component;
  private final a<TimerRepository> interactorProvider;

  public ProjectHubPresenterProvider(
      TimerProviders component, a<TimerRepository> interactorProvider) {
    this.component = component;
    this.interactorProvider = interactorProvider;
  }

  public static ProjectHubPresenterProvider create(
      TimerProviders component, a<TimerRepository> interactorProvider) {
    return new ProjectHubPresenterProvider(component, interactorProvider);
  }

  /**
   * Static path that needs no provider instance; the result goes through e_2.d before it is
   * returned.
   */
  public static TimerListProcessorDelegate providePresenter(
      TimerProviders component, TimerRepository interactor) {
    TimerListProcessorDelegate presenter = component.createProcessor(interactor);
    e_2.d(presenter);
    return presenter;
  }

  @Override
  public TimerListProcessorDelegate get() {
    return providePresenter(
        component, interactorProvider.get());
  }
}
