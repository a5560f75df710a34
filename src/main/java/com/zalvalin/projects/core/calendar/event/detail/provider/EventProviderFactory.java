/*
 * Dagger factory for an HtmlAdapter of DescriptionDetail: get fetches a CoreComponent2 from its
 * provider and passes it, with the held BodyRenderer module, to provideEventPresenter, which asks
 * the module for the adapter.
 */
package com.zalvalin.projects.core.calendar.event.detail.provider;

import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.ui.html.HtmlAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventProviderFactory implements Factory<HtmlAdapter<DescriptionDetail>> {
  private final BodyRenderer module;

  private final Provider<CoreComponent2> componentProvider;

  public EventProviderFactory(BodyRenderer module, Provider<CoreComponent2> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public HtmlAdapter<DescriptionDetail> get() {
    return provideEventPresenter(module, componentProvider.get());
  }

  public static HtmlAdapter<DescriptionDetail> provideEventPresenter(BodyRenderer module,
      CoreComponent2 component) {
    HtmlAdapter<DescriptionDetail> adapter = module.rendererFor(component);
    // A null adapter from rendererFor fails here with an exception instead of reaching an
    // injection site.
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}
