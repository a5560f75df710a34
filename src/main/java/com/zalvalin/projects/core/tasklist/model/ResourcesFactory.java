/*
 * Dagger factory that builds a TaskListConverter from Android Resources. Each get() call reads
 * Resources from the provider and constructs a new converter; newInstance lets code build one
 * directly without a provider.
 */
package com.zalvalin.projects.core.tasklist.model;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<TaskListConverter> {

    private final Provider<Resources> resourcesProvider;

    public ResourcesFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourcesFactory create(Provider<Resources> resources) {
        return new ResourcesFactory(resources);
    }

    public static TaskListConverter newInstance(Resources resources) {
        return new TaskListConverter(resources);
    }

    @Override
    public TaskListConverter get() {
        return newInstance(resourcesProvider.get());
    }

}
