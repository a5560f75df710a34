/*
 * Supplies an ActionMapper through Dagger's Factory interface by calling
 * AppModule.INSTANCE.createSdkFactory() on every request and throwing if it returns null. The
 * factory keeps no state, and get() follows the same path as the static method.
 */
package com.zalvalin.projects.core.di;

import com.zalvalin.projects.core.actions.ActionMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsProviderFactory
        implements Factory<ActionMapper>
{

    public AnalyticsProviderFactory() {
    }

    public static ActionMapper provideAnalytics() {
        ActionMapper projectsAnalytics = AppModule.INSTANCE.createSdkFactory();
        Preconditions.checkNotNullFromProvides(projectsAnalytics);
        return projectsAnalytics;
    }

    @Override
    public ActionMapper get() {
        return provideAnalytics();
    }
}
