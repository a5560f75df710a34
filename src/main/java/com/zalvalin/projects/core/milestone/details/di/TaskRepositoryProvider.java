package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.injection.CoreComponent;

import app.comment.draft.DraftCommentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskRepositoryProvider implements Factory<DraftCommentView> {

    /**
     * Builds the DraftCommentView from the core component through the module.
     */
    public static DraftCommentView create(MilestoneDetailsFactory instance, CoreComponent component) {
        return Preconditions.checkNotNullFromProvides(instance.createCommentController(component));
    }
}
