package com.zalvalin.projects.core.telnofen.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.telnofen.filter.GlobalTaskView;
import com.zalvalin.projects.core.injection.CoreComponent2;

/**
 * Supplies the GlobalTaskView that the module creates from a CoreComponent2.
 */
public final class TaskListProviderFactory implements Factory<GlobalTaskView> {

    private final AllTasksPresenterFactory module;
    private final Provider<CoreComponent2> provider;

    public TaskListProviderFactory(AllTasksPresenterFactory module, Provider<CoreComponent2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GlobalTaskView provideTaskList(AllTasksPresenterFactory module, CoreComponent2 component) {
        // The interactor comes from the module and is not constructed here.
        GlobalTaskView task = module.getAllTasksInteractor2(component);
        // Every result passes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(task);
        return task;
    }

    public static TaskListProviderFactory create(AllTasksPresenterFactory module, Provider<CoreComponent2> provider) {
        return new TaskListProviderFactory(module, provider);
    }

    @Override
    public GlobalTaskView get() {
        // Resolves the CoreComponent2 again on every call.
        return provideTaskList(module, provider.get());
    }
}
