/*
 * Dagger Factory for TimeLogDeleter. On each call, get takes a repository from the provider and
 * builds a new deleter through createPresenter. The static create wraps a provider in a new
 * factory, while createPresenter builds a deleter directly from a repository.
 */
package app.timelog.delete;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.timelog.query.TimeLogRepository;

public final class TimeLogPresenterFactory implements Factory<TimeLogDeleter> {
    private final Provider<TimeLogRepository> repositoryProvider;

    public TimeLogPresenterFactory(Provider<TimeLogRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TimeLogDeleter get() {
        return createPresenter(repositoryProvider.get());
    }

    public static TimeLogPresenterFactory create(Provider<TimeLogRepository> repositoryProvider) {
        return new TimeLogPresenterFactory(repositoryProvider);
    }

    public static TimeLogDeleter createPresenter(TimeLogRepository repository) {
        return new TimeLogDeleter(repository);
    }
}
