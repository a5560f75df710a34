package com.zalvalin.projects.core.telnofen.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.telnofen.filter.GlobalTaskView;
import com.zalvalin.projects.core.injection.CoreComponent;

/**
 * Supplies the GlobalTaskView that the module creates from a CoreComponent.
 */
public final class TaskListProviderFactory implements Factory<GlobalTaskView> {

    private final AllTasksPresenterFactory module;
    private final Provider<CoreComponent> provider;

    public TaskListProviderFactory(AllTasksPresenterFactory module, Provider<CoreComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GlobalTaskView provideTaskList(AllTasksPresenterFactory module, CoreComponent component) {
        // The interactor comes from the module and is not constructed here.
        GlobalTaskView task = module.getAllTasksInteractor(component);
        // Every result passes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(task);
        return task;
    }

    public static TaskListProviderFactory create(AllTasksPresenterFactory module, Provider<CoreComponent> provider) {
        return new TaskListProviderFactory(module, provider);
    }

    @Override
    public GlobalTaskView get() {
        // Resolves the CoreComponent again on every call.
        return provideTaskList(module, provider.get());
    }
}
