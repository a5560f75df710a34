package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.attachment.AttachmentView;

import app.comment.draft.DraftCommentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskStoreProvider implements Factory<AttachmentView> {

    /**
     * The AttachmentView is built from a DraftCommentView, so that one must be available first.
     */
    public static AttachmentView provide(MilestoneDetailsFactory instance,
            DraftCommentView interactor) {
        return Preconditions.checkNotNullFromProvides(instance.createCommentsContainer(interactor));
    }
}
