/*
 * Dagger factory producing a DraftCommentView through the module's createCommentController. The
 * CoreComponent2 is fetched from its provider on each get().
 */
package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.injection.CoreComponent2;

import app.comment.draft.DraftCommentView;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TaskRepositoryProvider implements Factory<DraftCommentView> {
    private final MilestoneDetailsFactory module;

    private final Provider<CoreComponent2> componentProvider;

    public TaskRepositoryProvider(MilestoneDetailsFactory module, Provider<CoreComponent2> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    /**
     * Builds the value itself rather than the factory. A null from createCommentController throws
     * NullPointerException.
     */
    public static DraftCommentView create(MilestoneDetailsFactory instance, CoreComponent2 component) {
        return Preconditions.checkNotNullFromProvides(instance.createCommentController(component));
    }

    @Override
    public DraftCommentView get() {
        return create(module, componentProvider.get());
    }
}
