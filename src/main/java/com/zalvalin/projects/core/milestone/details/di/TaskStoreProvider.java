/*
 * Dagger factory for an AttachmentView. get() takes a DraftCommentView from its provider and hands
 * it to the module's createCommentsContainer, rejecting a null result.
 */
package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.attachment.AttachmentView;

import app.comment.draft.DraftCommentView;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TaskStoreProvider implements Factory<AttachmentView> {
    private final MilestoneDetailsFactory module;

    /**
     * Queried afresh on every get(); its value is passed to createCommentsContainer.
     */
    private final Provider<DraftCommentView> interactorProvider;

    public TaskStoreProvider(MilestoneDetailsFactory module, Provider<DraftCommentView> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    public static TaskStoreProvider create(MilestoneDetailsFactory module, Provider<DraftCommentView> interactorProvider) {
        return new TaskStoreProvider(module, interactorProvider);
    }

    public static AttachmentView provide(MilestoneDetailsFactory instance,
            DraftCommentView interactor) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.createCommentsContainer(interactor));
    }

    @Override
    public AttachmentView get() {
        return provide(module, interactorProvider.get());
    }
}
