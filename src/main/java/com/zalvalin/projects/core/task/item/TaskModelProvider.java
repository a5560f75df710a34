/*
 * Dagger factory for TaskDatesMapper. Each get() reads an ExtendedContract from the injected
 * Provider and passes it to the static create(), which builds a new mapper around it. The Provider
 * is stored by of() or the constructor and is only called inside get().
 */
package com.zalvalin.projects.core.task.item;

import app.locale.ExtendedContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskModelProvider implements Factory<TaskDatesMapper> {
    private final Provider<ExtendedContract> source;

    public TaskModelProvider(Provider<ExtendedContract> provider) {
        this.source = provider;
    }

    public static TaskModelProvider of(Provider<ExtendedContract> provider) {
        return new TaskModelProvider(provider);
    }

    /**
     * Lets callers that already hold an ExtendedContract build the mapper directly, without going
     * through a Provider.
     */
    public static TaskDatesMapper create(ExtendedContract extendedContract) {
        return new TaskDatesMapper(extendedContract);
    }

    @Override
    public TaskDatesMapper get() {
        return create(this.source.get());
    }
}
