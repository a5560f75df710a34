/*
 * Dagger Factory that supplies a TimeEntryItemView keyed by ProjectHubTab. The TimerProviders
 * module is held as a plain reference and reused, while the other five dependencies are each taken
 * from their own provider on every get() call. provide hands these to the module's
 * createTimersPresenter and null-checks the result, so the building happens in the module and this
 * class only resolves and forwards the inputs.
 */
package com.zalvalin.projects.core.projecthub.di;

import app.timer.TimerPresenter;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.project.tile.ProjectHubTab;
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView;
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions;
import com.zalvalin.projects.core.item.state.TimerItem;
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate;
import com.zalvalin.projects.core.util.HapticFeedbackController;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProjectHubPresenterModuleFactory
    implements Factory<TimeEntryItemView<ProjectHubTab>> {
  /**
   * Held directly instead of behind a Provider, so every get() call asks the same module object to
   * build the view.
   */
  private final TimerProviders module;

  private final Provider<TimerPresenter> timerPresenterProvider;

  private final Provider<TimerListProcessorDelegate> listPresenterProvider;

  private final Provider<ItemScrollPresenter<TimerItem>> listViewProvider;

  private final Provider<HapticFeedbackController> controllerProvider;

  private final Provider<TimeEntryItemActions> viewActionsAnalyticsProvider;

  public ProjectHubPresenterModuleFactory(TimerProviders module, Provider<TimerPresenter> timerPresenterProvider, Provider<TimerListProcessorDelegate> listPresenterProvider, Provider<ItemScrollPresenter<TimerItem>> listViewProvider, Provider<HapticFeedbackController> controllerProvider, Provider<TimeEntryItemActions> viewActionsAnalyticsProvider) {
    this.module = module;
    this.timerPresenterProvider = timerPresenterProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.listViewProvider = listViewProvider;
    this.controllerProvider = controllerProvider;
    this.viewActionsAnalyticsProvider = viewActionsAnalyticsProvider;
  }

  /**
   * Static counterpart of the constructor that passes all six arguments through unchanged.
   */
  public static ProjectHubPresenterModuleFactory create(TimerProviders module, Provider<TimerPresenter> timerPresenterProvider, Provider<TimerListProcessorDelegate> listPresenterProvider, Provider<ItemScrollPresenter<TimerItem>> listViewProvider, Provider<HapticFeedbackController> controllerProvider, Provider<TimeEntryItemActions> viewActionsAnalyticsProvider) {
    return new ProjectHubPresenterModuleFactory(module, timerPresenterProvider, listPresenterProvider, listViewProvider, controllerProvider, viewActionsAnalyticsProvider);
  }

  /**
   * Builds the timers item view from the component, passing the five dependencies through in the
   * order given. The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TimeEntryItemView<ProjectHubTab> provide(
      TimerProviders component,
          TimerPresenter timerPresenter,
          TimerListProcessorDelegate listPresenter,
          ItemScrollPresenter<TimerItem> listView,
          HapticFeedbackController controller,
          TimeEntryItemActions viewActionsAnalytics) {
    TimeEntryItemView<ProjectHubTab> presenter =
        component.createTimersPresenter(timerPresenter, listPresenter,
            listView, controller, viewActionsAnalytics);
    // Dagger's check throws a NullPointerException here if the module returned null, so callers
    // never receive a null view.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  @Override
  public TimeEntryItemView<ProjectHubTab> get() {
    // Resolves the five providers in the parameter order provide expects; whether each call gets
    // fresh or shared instances depends on those providers.
    return provide(module, timerPresenterProvider.get(), listPresenterProvider.get(), listViewProvider.get(), controllerProvider.get(), viewActionsAnalyticsProvider.get());
  }
}
