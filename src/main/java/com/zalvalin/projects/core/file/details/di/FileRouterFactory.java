package com.zalvalin.projects.core.file.details.di;

import app.comment.draft.DraftCommentView;

import com.zalvalin.projects.core.attachment.AttachmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileRouterFactory implements Factory<AttachmentView> {
    /**
     * The router is built from the DraftCommentView binding. A null from the module throws
     * NullPointerException.
     */
    public static AttachmentView provideRouter(FileDetailsModule fileDetailsModule, DraftCommentView draftCommentView) {
        AttachmentView provideRouter = fileDetailsModule.provideRouter(draftCommentView);
        Preconditions.checkNotNullFromProvides(provideRouter);
        return provideRouter;
    }
}
