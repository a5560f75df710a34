package com.zalvalin.projects.core.telnofen.factory;

import app.telnofen.filter.GlobalUserView;
import com.zalvalin.projects.core.injection.CoreComponent;

/**
 * Supplies the GlobalUserView that the module creates from a CoreComponent.
 */
public final class TaskListItemFactory implements h.b.c<GlobalUserView> {

    private final SingleUserTasksPresenterFactory module;
    private final i.a.a<CoreComponent> provider;

    public TaskListItemFactory(SingleUserTasksPresenterFactory module, i.a.a<CoreComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TaskListItemFactory create(SingleUserTasksPresenterFactory module, i.a.a<CoreComponent> provider) {
        return new TaskListItemFactory(module, provider);
    }

    public static GlobalUserView provideTaskListItem(SingleUserTasksPresenterFactory module, CoreComponent component) {
        // The interactor comes from the module and is not constructed here.
        GlobalUserView taskListItem = module.getSingleUserTasksInteractor(component);
        // Every result passes through h.b.e_2.d before it is returned.
        h.b.e_2.d(taskListItem);
        return taskListItem;
    }


    @Override
    public GlobalUserView get() {
        // Resolves the CoreComponent again on every call.
        return provideTaskListItem(module, provider.get());
    }
}
