package com.zalvalin.projects.core.file.details.di;

import app.comment.draft.DraftCommentView;

import com.zalvalin.projects.core.injection.CoreComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileSortModelFactory implements Factory<DraftCommentView> {
    /**
     * Delegates to the module instance passed in. A null from provideSortModel throws
     * NullPointerException.
     */
    public static DraftCommentView provideSortModel(FileDetailsModule fileDetailsModule, CoreComponent2 coreComponent) {
        DraftCommentView provideSortModel = fileDetailsModule.provideSortModel(coreComponent);
        Preconditions.checkNotNullFromProvides(provideSortModel);
        return provideSortModel;
    }
}
