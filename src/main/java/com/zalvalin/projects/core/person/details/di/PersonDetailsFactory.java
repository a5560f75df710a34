/*
 * Dagger factory supplying the HtmlAdapter for RichText. get() fetches a CoreComponent2 from its
 * provider and passes it with the stored module to create(), which asks the module to render for
 * that component.
 */
package com.zalvalin.projects.core.person.details.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.injection.CoreComponent2;
import com.zalvalin.projects.core.content.RichText;

import app.ui.html.HtmlAdapter;

public final class PersonDetailsFactory implements Factory<HtmlAdapter<RichText>> {
  private final MarkdownRendererProvider module;

  private final Provider<CoreComponent2> coreComponentProvider;

  public PersonDetailsFactory(MarkdownRendererProvider module, Provider<CoreComponent2> coreComponentProvider) {
    this.module = module;
    this.coreComponentProvider = coreComponentProvider;
  }

  public static HtmlAdapter<RichText> create(MarkdownRendererProvider instance,
      CoreComponent2 coreComponent) {
    HtmlAdapter<RichText> adapter = instance.renderFor(coreComponent);
    // Throws if the module returned null, so a null adapter never reaches injection.
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }

  @Override
  public HtmlAdapter<RichText> get() {
    return create(module, coreComponentProvider.get());
  }
}
