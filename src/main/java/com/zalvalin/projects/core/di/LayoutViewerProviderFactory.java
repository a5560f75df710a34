/*
 * Supplies an HtmlAdapter<DescriptionDetail> by calling AppModule.INSTANCE.provideStore() on each
 * request, with a null check. That module method is not StoreProviderFactory.provideStore, which
 * calls createNotificationStore for RichText instead.
 */
package com.zalvalin.projects.core.di;

import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutViewerProviderFactory
        implements Factory<HtmlAdapter<DescriptionDetail>>
{

    public LayoutViewerProviderFactory() {
    }

    public static HtmlAdapter<DescriptionDetail> provideLayoutViewer() {
        HtmlAdapter<DescriptionDetail> store = AppModule.INSTANCE.provideStore();
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }

    @Override
    public HtmlAdapter<DescriptionDetail> get() {
        return provideLayoutViewer();
    }
}
