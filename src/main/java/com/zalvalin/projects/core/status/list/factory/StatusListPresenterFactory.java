/*
 * A Dagger Factory that supplies the status HtmlAdapter by asking a StatusRenderer to render with
 * a CoreComponent2. Each get resolves the component provider and renders again, so adapters are
 * not cached. create and the constructor only store their inputs, while provideStatusList does the
 * rendering and checks the result.
 */
package com.zalvalin.projects.core.status.list.factory;

import com.zalvalin.projects.core.injection.CoreComponent2;
import com.zalvalin.projects.core.status.compare.StatusItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.html.HtmlAdapter;

public final class StatusListPresenterFactory implements
        Factory<HtmlAdapter<StatusItem>> {
  /**
   * Held directly rather than through a provider, so one StatusRenderer serves every get.
   */
  private final StatusRenderer module;

  private final Provider<CoreComponent2> resourceProvider;

  public StatusListPresenterFactory(StatusRenderer module,
                                    Provider<CoreComponent2> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public HtmlAdapter<StatusItem> get() {
    return provideStatusList(module, resourceProvider.get());
  }

  public static StatusListPresenterFactory create(StatusRenderer module,
                                                  Provider<CoreComponent2> resourceProvider) {
    return new StatusListPresenterFactory(module, resourceProvider);
  }

  public static HtmlAdapter<StatusItem> provideStatusList(StatusRenderer instance, CoreComponent2 resourceHolder) {
    HtmlAdapter<StatusItem> statusList = instance.render(resourceHolder);
    // Dagger's check throws a NullPointerException when render returns null, so callers never
    // receive a null adapter.
    Preconditions.checkNotNullFromProvides(statusList);
    return statusList;
  }
}
