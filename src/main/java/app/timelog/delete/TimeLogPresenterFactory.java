package app.timelog.delete;

import app.timelog.query.TimeLogRepository;

public final class TimeLogPresenterFactory implements h.b.c<TimeLogDeleter> {
    private final i.a.a<TimeLogRepository> repositoryProvider;

    public TimeLogPresenterFactory(i.a.a<TimeLogRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TimeLogDeleter get() {
        // Each get() builds a new TimeLogDeleter from the repository the provider returns.
        return createPresenter(repositoryProvider.get());
    }

    /**
     * Wraps the provider in a factory; createPresenter builds the deleter itself.
     */
    public static TimeLogPresenterFactory create(i.a.a<TimeLogRepository> repositoryProvider) {
        return new TimeLogPresenterFactory(repositoryProvider);
    }

    public static TimeLogDeleter createPresenter(TimeLogRepository repository) {
        return new TimeLogDeleter(repository);
    }
}
