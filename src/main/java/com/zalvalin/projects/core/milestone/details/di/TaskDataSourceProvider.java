package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.injection.CoreComponent2;

import app.milestone.detail.MilestoneDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves the CoreComponent2 on each get() and asks the module for a MilestoneDetail. Nothing is
 * cached here, so every call yields what the module returns.
 */
public final class TaskDataSourceProvider implements Factory<MilestoneDetail> {

    private final MilestoneDetailsFactory module;

    private final Provider<CoreComponent2> contextProvider;

    public TaskDataSourceProvider(MilestoneDetailsFactory module,
            Provider<CoreComponent2> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TaskDataSourceProvider create(MilestoneDetailsFactory module,
            Provider<CoreComponent2> contextProvider) {
        return new TaskDataSourceProvider(module, contextProvider);
    }

    /**
     * Static form for callers that already hold the component.
     */
    public static MilestoneDetail provide(MilestoneDetailsFactory instance,
            CoreComponent2 context) {
        return Preconditions.checkNotNullFromProvides(instance.getInteractor(context));
    }

    @Override
    public MilestoneDetail get() {
        return provide(module, contextProvider.get());
    }
}
