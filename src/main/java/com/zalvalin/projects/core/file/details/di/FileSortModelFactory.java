/*
 * Supplies a DraftCommentView from the held module's getCreateCommentInteractor, fed with a
 * CoreComponent2. get() resolves the component freshly on each call and routes it through the
 * static provideSortModel, which can also be called directly with resolved values.
 */
package com.zalvalin.projects.core.file.details.di;

import app.comment.draft.DraftCommentView;

import com.zalvalin.projects.core.injection.CoreComponent2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FileSortModelFactory implements Factory<DraftCommentView> {
    private final FileDetailsModule module;

    private final Provider<CoreComponent2> coreComponentProvider;

    public FileSortModelFactory(FileDetailsModule module, Provider<CoreComponent2> coreComponentProvider) {
        this.module = module;
        this.coreComponentProvider = coreComponentProvider;
    }

    public static FileSortModelFactory create(FileDetailsModule module, Provider<CoreComponent2> coreComponentProvider) {
        return new FileSortModelFactory(module, coreComponentProvider);
    }

    public static DraftCommentView provideSortModel(FileDetailsModule fileDetailsModule, CoreComponent2 coreComponent) {
        DraftCommentView provideSortModel = fileDetailsModule.getCreateCommentInteractor(coreComponent);
        Preconditions.checkNotNullFromProvides(provideSortModel);
        return provideSortModel;
    }

    @Override
    public DraftCommentView get() {
        // The module field is used as is, and only the component comes from a provider. A failure
        // in that provider stops the call before the module runs.
        return provideSortModel(module, coreComponentProvider.get());
    }
}
