/*
 * Hands out an HtmlAdapter<StatusItem> from AppModule.INSTANCE.createBoardStore(), checked against
 * null. The factory has no fields, so every get() calls the module again rather than reusing an
 * earlier result.
 */
package com.zalvalin.projects.core.di;

import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.status.compare.StatusItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusProviderFactory
        implements Factory<HtmlAdapter<StatusItem>>
{

    public EventBusProviderFactory() {
    }

    public static HtmlAdapter<StatusItem> provideEventBus() {
        HtmlAdapter<StatusItem> store = AppModule.INSTANCE.createBoardStore();
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }

    @Override
    public HtmlAdapter<StatusItem> get() {
        return provideEventBus();
    }
}
