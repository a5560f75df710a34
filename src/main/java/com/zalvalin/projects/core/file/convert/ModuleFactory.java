/*
 * Dagger factory for ProjectsFileInfoConverter: one shared factory instance, held in a nested
 * holder class, builds a new converter on every get call.
 */
package com.zalvalin.projects.core.file.convert;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory<ProjectsFileInfoConverter> {

    /**
     * Loaded only when create first touches it, so INSTANCE is built once, lazily, during class
     * initialisation.
     */
    private static final class InstanceHolder {

        private static final ModuleFactory INSTANCE = new ModuleFactory();

    }

    public static ModuleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ProjectsFileInfoConverter createConverter() {
        return new ProjectsFileInfoConverter();
    }

    @Override
    public ProjectsFileInfoConverter get() {
        return createConverter();
    }
}
