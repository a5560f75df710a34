/*
 * Builds the ShortcutsView.Listener from three inputs: a Context and a UrlService taken from
 * injected Providers, and an ActionMapper obtained directly from AnalyticsProviderFactory.
 * AppModule.INSTANCE.createUrlHandler combines them, and a null result is rejected.
 */
package com.zalvalin.projects.core.di;

import android.content.Context;
import app.shortcuts.ShortcutsView;
import app.url.UrlService;
import com.zalvalin.projects.core.actions.ActionMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceProviderFactory
        implements Factory<ShortcutsView.Listener>
{

    private final Provider<Context> contextProvider;
    private final Provider<UrlService> urlServiceProvider;

    public ResourceProviderFactory(
          Provider<Context> contextProvider,
          Provider<UrlService> urlServiceProvider)
    {
        this.contextProvider = contextProvider;
        this.urlServiceProvider = urlServiceProvider;
    }

    public static ShortcutsView.Listener provideRepository(
          Context applicationContext,
          UrlService urlService,
          ActionMapper analytics)
    {
        ShortcutsView.Listener urlHandler = AppModule.INSTANCE.createUrlHandler(
              applicationContext,
              urlService,
              analytics);

        Preconditions.checkNotNullFromProvides(urlHandler);
        return urlHandler;
    }

    @Override
    public ShortcutsView.Listener get() {
        // Analytics has no Provider field, so each get() reaches
        // AppModule.INSTANCE.createSdkFactory() through the static call. Arguments are fetched in
        // the order context, URL service, analytics, and a throw from any one of them skips the
        // rest.
        return provideRepository(
              contextProvider.get(),
              urlServiceProvider.get(),
              AnalyticsProviderFactory.provideAnalytics());
    }
}
