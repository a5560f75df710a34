/*
 * Exposes an HtmlAdapter<TaskDetailHeader> as a Dagger Factory whose get() only forwards to the
 * static provideRepositoryStore.
 */
package com.zalvalin.projects.core.di;

import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryProviderFactory
        implements Factory<HtmlAdapter<TaskDetailHeader>>
{

    public RepositoryProviderFactory() {
    }

    /**
     * Holds no state; each call goes through AppModule.INSTANCE.createProjectStore(), and a null
     * store throws.
     */
    public static HtmlAdapter<TaskDetailHeader> provideRepositoryStore() {
        HtmlAdapter<TaskDetailHeader> store = AppModule.INSTANCE.createProjectStore();
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }

    @Override
    public HtmlAdapter<TaskDetailHeader> get() {
        // get() adds nothing of its own, so code without a Factory instance can call
        // provideRepositoryStore directly and reach the same module call and null check.
        return provideRepositoryStore();
    }
}
