/*
 * Supplies an AttachmentHost by passing a CoreComponent2 to the held module's
 * getFileDetailsInteractor. get() fetches the component from its provider each time, while
 * provideSelectionModel accepts a module and component already in hand. Either way, a null result
 * is rejected.
 */
package com.zalvalin.projects.core.file.details.di;

import app.comments.presenter.AttachmentHost;

import com.zalvalin.projects.core.injection.CoreComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileSelectionFactory implements Factory<AttachmentHost> {
    private final Provider<CoreComponent2> contextProvider;
    /**
     * Receiver of getFileDetailsInteractor, fixed when the factory is built.
     */
    private final FileDetailsModule module;

    public FileSelectionFactory(FileDetailsModule fileDetailsModule, Provider<CoreComponent2> provider) {
        this.module = fileDetailsModule;
        this.contextProvider = provider;
    }

    public static FileSelectionFactory create(FileDetailsModule fileDetailsModule, Provider<CoreComponent2> provider) {
        return new FileSelectionFactory(fileDetailsModule, provider);
    }

    public static AttachmentHost provideSelectionModel(FileDetailsModule fileDetailsModule, CoreComponent2 coreComponent) {
        AttachmentHost provideSelectionModel = fileDetailsModule.getFileDetailsInteractor(coreComponent);
        // Throws NullPointerException if the module returns null, so no null host gets injected.
        Preconditions.checkNotNullFromProvides(provideSelectionModel);
        return provideSelectionModel;
    }

    @Override // javax.inject.Provider
    public AttachmentHost get() {
        return provideSelectionModel(this.module, this.contextProvider.get());
    }
}
