/*
 * Dagger factory binding MilestoneProcessorDelegate through the module's getProcessorDelegate. The
 * static create builds the factory, and provide builds the value directly from a module and a
 * component.
 */
package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.injection.CoreComponent2;
import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves the CoreComponent2 on each get() and asks the module for a MilestoneProcessorDelegate.
 * Nothing is cached here, so every call yields what the module returns.
 */
public final class TaskModelProvider implements Factory<MilestoneProcessorDelegate> {

    /**
     * The same module instance serves every call; only the CoreComponent2 is fetched anew per
     * get().
     */
    private final MilestoneDetailsFactory module;

    private final Provider<CoreComponent2> contextProvider;

    public TaskModelProvider(MilestoneDetailsFactory module,
            Provider<CoreComponent2> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TaskModelProvider create(MilestoneDetailsFactory module,
            Provider<CoreComponent2> contextProvider) {
        return new TaskModelProvider(module, contextProvider);
    }

    public static MilestoneProcessorDelegate provide(MilestoneDetailsFactory instance,
            CoreComponent2 context) {
        // checkNotNullFromProvides throws NullPointerException if getProcessorDelegate returns
        // null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(instance.getProcessorDelegate(context));
    }

    @Override
    public MilestoneProcessorDelegate get() {
        return provide(module, contextProvider.get());
    }
}
