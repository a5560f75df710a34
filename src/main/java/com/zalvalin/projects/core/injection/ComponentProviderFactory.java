/*
 * Wraps a CoreComponent2 in a ComponentProvider. get() asks the injected Provider for the
 * component and passes it to newInstance, which calls the constructor. No ComponentProvider is
 * reused, so each get() returns a new one.
 */
package com.zalvalin.projects.core.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides ComponentProvider
 */
public final class ComponentProviderFactory
        implements Factory<ComponentProvider>
{
    private final Provider<CoreComponent2> provider;

    public ComponentProviderFactory(Provider<CoreComponent2> provider) {
        this.provider = provider;
    }

    public static ComponentProviderFactory create(Provider<CoreComponent2> provider) {
        return new ComponentProviderFactory(provider);
    }

    public static ComponentProvider newInstance(CoreComponent2 coreComponent) {
        return new ComponentProvider(coreComponent);
    }

    @Override
    public ComponentProvider get() {
        return newInstance(provider.get());
    }
}
