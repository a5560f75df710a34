/*
 * Dagger factory that builds a ProjectsFileConverterAdapter around a ProjectsFileInfoConverter
 * drawn from an injected Provider.
 */
package com.zalvalin.projects.core.file.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<ProjectsFileConverterAdapter> {

    private final Provider<ProjectsFileInfoConverter> provider;

    public PresenterProvider(Provider<ProjectsFileInfoConverter> converterProvider) {
        this.provider = converterProvider;
    }

    public static PresenterProvider create(Provider<ProjectsFileInfoConverter> converterProvider) {
        return new PresenterProvider(converterProvider);
    }

    /**
     * Static entry point that needs no factory instance; get delegates here.
     */
    public static ProjectsFileConverterAdapter createAdapter(ProjectsFileInfoConverter projectsFileInfoConverter) {
        return new ProjectsFileConverterAdapter(projectsFileInfoConverter);
    }

    @Override
    public ProjectsFileConverterAdapter get() {
        // The converter is fetched from the provider on every call, so each adapter wraps whatever
        // that provider returns at that moment; with ModuleFactory as the provider, each adapter
        // gets a fresh converter.
        return createAdapter(this.provider.get());
    }
}
