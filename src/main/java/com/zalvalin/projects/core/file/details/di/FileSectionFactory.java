/*
 * Supplies a FileProcessorDelegate by handing a CoreComponent2 to the held module's
 * getProcessorDelegate. get() resolves the component from its provider on each call.
 * provideSectionModel is the static path for callers that already hold both the module and the
 * component.
 */
package com.zalvalin.projects.core.file.details.di;

import com.zalvalin.projects.core.file.details.model.FileProcessorDelegate;
import com.zalvalin.projects.core.injection.CoreComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileSectionFactory implements Factory<FileProcessorDelegate> {
    /**
     * Yields the CoreComponent2 given to getProcessorDelegate. It is asked once per get().
     */
    private final Provider<CoreComponent2> contextProvider;
    private final FileDetailsModule module;

    public FileSectionFactory(FileDetailsModule fileDetailsModule, Provider<CoreComponent2> provider) {
        this.module = fileDetailsModule;
        this.contextProvider = provider;
    }

    public static FileSectionFactory create(FileDetailsModule fileDetailsModule, Provider<CoreComponent2> provider) {
        return new FileSectionFactory(fileDetailsModule, provider);
    }

    public static FileProcessorDelegate provideSectionModel(FileDetailsModule fileDetailsModule, CoreComponent2 coreComponent) {
        FileProcessorDelegate provideSectionModel = fileDetailsModule.getProcessorDelegate(coreComponent);
        // A null delegate from the module throws NullPointerException here instead of reaching the
        // injection site.
        Preconditions.checkNotNullFromProvides(provideSectionModel);
        return provideSectionModel;
    }

    @Override // javax.inject.Provider
    public FileProcessorDelegate get() {
        return provideSectionModel(this.module, this.contextProvider.get());
    }
}
