/*
 * Dagger factory that builds a CalendarEventDeleteHandler from three providers. get resolves each
 * provider on every call and hands the results to newInstance, which constructs a new handler each
 * time. create wraps the providers into a factory, while newInstance is the direct construction
 * path for callers that already hold the three dependencies.
 */
package com.zalvalin.projects.core.calendar.event.detail.factory;

import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import com.zalvalin.projects.core.notification.InAppErrorNotifier;
import com.zalvalin.projects.core.util.HapticFeedbackController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<CalendarEventDeleteHandler> {
  private final Provider<ScreenPresenter> viewProvider;

  private final Provider<InAppErrorNotifier> resourcesProvider;

  private final Provider<HapticFeedbackController> utilProvider;

  public PresenterFactory(Provider<ScreenPresenter> viewProvider,
      Provider<InAppErrorNotifier> resourcesProvider,
      Provider<HapticFeedbackController> utilProvider) {
    this.viewProvider = viewProvider;
    this.resourcesProvider = resourcesProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public CalendarEventDeleteHandler get() {
    // Providers are resolved in constructor-argument order; whether each one returns a fresh or
    // shared dependency depends on its binding.
    return newInstance(viewProvider.get(), resourcesProvider.get(), utilProvider.get());
  }

  public static PresenterFactory create(Provider<ScreenPresenter> viewProvider,
      Provider<InAppErrorNotifier> resourcesProvider,
      Provider<HapticFeedbackController> utilProvider) {
    return new PresenterFactory(viewProvider, resourcesProvider, utilProvider);
  }

  public static CalendarEventDeleteHandler newInstance(ScreenPresenter view,
      InAppErrorNotifier resources, HapticFeedbackController util) {
    return new CalendarEventDeleteHandler(view, resources, util);
  }
}
