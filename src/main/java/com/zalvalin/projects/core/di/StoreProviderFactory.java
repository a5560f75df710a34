/*
 * Offers an HtmlAdapter<RichText> from AppModule.INSTANCE.createNotificationStore(), checked
 * against null, plus one shared factory instance through getInstance(). The factory holds no
 * state, so that single instance can serve every caller.
 */
package com.zalvalin.projects.core.di;

import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.content.RichText;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreProviderFactory
        implements Factory<HtmlAdapter<RichText>>
{

    /**
     * The nested holder class is initialised by the JVM only on first access, so INSTANCE is
     * created lazily and once, and class initialisation makes that thread safe.
     */
    public static StoreProviderFactory getInstance() {
        return StoreProviderFactory.StoreInstanceHolder.INSTANCE;
    }

    public static HtmlAdapter<RichText> provideStore() {
        HtmlAdapter<RichText> store = AppModule.INSTANCE.createNotificationStore();
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }

    @Override
    public HtmlAdapter<RichText> get() {
        return provideStore();
    }

    private static final class StoreInstanceHolder {
        private static final StoreProviderFactory INSTANCE = new StoreProviderFactory();

        private StoreInstanceHolder() {
        }
    }
}
