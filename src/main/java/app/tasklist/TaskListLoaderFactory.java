/*
 * Dagger Factory for TaskListLoader. On every call, get pulls a repository and a broadcast
 * dispatcher from their providers and passes them to create, which builds a new loader each time.
 * The static create also lets code outside this class build a loader, since the loader's
 * constructor is package-private.
 */
package app.tasklist;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.tasklist.query.TaskListRepository;

public final class TaskListLoaderFactory implements Factory<TaskListLoader> {
    private final Provider<TaskListRepository> repositoryProvider;

    private final Provider<BroadcastDispatcher<AppEventType>> localBroadcastProvider;

    public TaskListLoaderFactory(
            Provider<TaskListRepository> repositoryProvider,
            Provider<BroadcastDispatcher<AppEventType>> localBroadcastProvider) {
        this.repositoryProvider = repositoryProvider;
        this.localBroadcastProvider = localBroadcastProvider;
    }

    @Override
    public TaskListLoader get() {
        return create(repositoryProvider.get(),
                localBroadcastProvider.get());
    }

    public static TaskListLoader create(TaskListRepository repository,
                                        BroadcastDispatcher<AppEventType> localBroadcast) {
        return new TaskListLoader(repository, localBroadcast);
    }
}
