package app.tasklist;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.tasklist.query.TaskListRepository;

public final class TaskListLoaderFactory implements h.b.c<TaskListLoader> {
    private final i.a.a<TaskListRepository> repositoryProvider;

    private final i.a.a<BroadcastDispatcher<AppEventType>> localBroadcastProvider;

    public TaskListLoaderFactory(
            i.a.a<TaskListRepository> repositoryProvider,
            i.a.a<BroadcastDispatcher<AppEventType>> localBroadcastProvider) {
        this.repositoryProvider = repositoryProvider;
        this.localBroadcastProvider = localBroadcastProvider;
    }

    @Override
    public TaskListLoader get() {
        return create(repositoryProvider.get(),
                localBroadcastProvider.get());
    }

    /**
     * Builds a loader from ready instances. Being in the same package, it can reach the
     * package-private constructor.
     */
    public static TaskListLoader create(TaskListRepository repository,
                                        BroadcastDispatcher<AppEventType> localBroadcast) {
        return new TaskListLoader(repository, localBroadcast);
    }
}
