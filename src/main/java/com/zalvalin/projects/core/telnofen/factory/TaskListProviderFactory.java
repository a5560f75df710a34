package com.zalvalin.projects.core.telnofen.factory;

import app.telnofen.filter.GlobalTaskView;
import com.zalvalin.projects.core.injection.CoreComponent;

/**
 * Supplies the GlobalTaskView that the module creates from a CoreComponent.
 */
public final class TaskListProviderFactory implements h.b.c<GlobalTaskView> {

    private final AllTasksPresenterFactory module;
    private final i.a.a<CoreComponent> provider;

    public TaskListProviderFactory(AllTasksPresenterFactory module, i.a.a<CoreComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GlobalTaskView provideTaskList(AllTasksPresenterFactory module, CoreComponent component) {
        // The interactor comes from the module and is not constructed here.
        GlobalTaskView task = module.getAllTasksInteractor(component);
        // Every result passes through h.b.e_2.d before it is returned.
        h.b.e_2.d(task);
        return task;
    }

    public static TaskListProviderFactory create(AllTasksPresenterFactory module, i.a.a<CoreComponent> provider) {
        return new TaskListProviderFactory(module, provider);
    }

    @Override
    public GlobalTaskView get() {
        // Resolves the CoreComponent again on every call.
        return provideTaskList(module, provider.get());
    }
}
