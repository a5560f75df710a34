/*
 * Supplies an AttachmentView by asking the held FileDetailsModule to create a comments container
 * from a DraftCommentView. get() resolves that view from its provider on every call. The static
 * provideRouter does the same from a view that is already resolved, and rejects a null container.
 */
package com.zalvalin.projects.core.file.details.di;

import app.comment.draft.DraftCommentView;

import com.zalvalin.projects.core.attachment.AttachmentView;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FileRouterFactory implements Factory<AttachmentView> {
    /**
     * Fixed module instance, used as the receiver of createCommentsContainer and never wrapped in
     * a Provider.
     */
    private final FileDetailsModule module;

    private final Provider<DraftCommentView> draftCommentViewProvider;

    public FileRouterFactory(FileDetailsModule module, Provider<DraftCommentView> draftCommentViewProvider) {
        this.module = module;
        this.draftCommentViewProvider = draftCommentViewProvider;
    }

    public static FileRouterFactory create(FileDetailsModule module, Provider<DraftCommentView> draftCommentViewProvider) {
        return new FileRouterFactory(module, draftCommentViewProvider);
    }

    public static AttachmentView provideRouter(FileDetailsModule fileDetailsModule, DraftCommentView draftCommentView) {
        AttachmentView provideRouter = fileDetailsModule.createCommentsContainer(draftCommentView);
        Preconditions.checkNotNullFromProvides(provideRouter);
        return provideRouter;
    }

    @Override
    public AttachmentView get() {
        return provideRouter(module, draftCommentViewProvider.get());
    }
}
