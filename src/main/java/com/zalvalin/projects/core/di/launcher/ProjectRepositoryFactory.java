/*
 * Supplies an EventLogger from a NavigationController. get() resolves the controller from its
 * provider and hands it to provideProjectRepository, which delegates to LauncherModule.INSTANCE
 * and rejects a null result with NullPointerException.
 */
package com.zalvalin.projects.core.di.launcher;

import com.zalvalin.projects.core.analytics.EventLogger;
import com.zalvalin.projects.core.analytics.NavigationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectRepositoryFactory implements Factory<EventLogger> {
    /**
     * Resolved on every get(). The factory caches neither the controller nor the resulting logger.
     */
    private final Provider<NavigationController> provider;

    public ProjectRepositoryFactory(Provider<NavigationController> navigationControllerProvider) {
        this.provider = navigationControllerProvider;
    }

    public static ProjectRepositoryFactory create(Provider<NavigationController> navigationControllerProvider) {
        return new ProjectRepositoryFactory(navigationControllerProvider);
    }

    public static EventLogger provideProjectRepository(NavigationController navigationController) {
        EventLogger provideProjectRepository = LauncherModule.INSTANCE.provideProjectRepository(navigationController);
        Preconditions.checkNotNullFromProvides(provideProjectRepository);
        return provideProjectRepository;
    }

    @Override // javax.inject.Provider
    public EventLogger get() {
        return provideProjectRepository(this.provider.get());
    }
}
