package app.di.timelog;

import app.cache.RequestFactory;
import app.timelog.TimeLogApiRepository;

import com.zalvalin.projects.business.entity.time.log.TimeLog;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;


public final class TimeLogProviderFactory implements Factory<TimeLogCache> {
    private final Provider<RequestFactory<Long, TimeLog>> requestFactoryProvider;
    private final Provider<TimeLogApiRepository> timeLogApiRepositoryProvider;

    public TimeLogProviderFactory(Provider<RequestFactory<Long, TimeLog>> requestFactoryProvider,
                                  Provider<TimeLogApiRepository> timeLogApiRepositoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.timeLogApiRepositoryProvider = timeLogApiRepositoryProvider;
    }

    public static TimeLogProviderFactory create(Provider<RequestFactory<Long, TimeLog>> requestFactoryProvider, Provider<TimeLogApiRepository> timeLogApiRepositoryProvider) {
        return new TimeLogProviderFactory(requestFactoryProvider, timeLogApiRepositoryProvider);
    }

    /**
     * The cache dependency arrives as a dagger.Lazy, not a resolved RequestFactory, and is handed to
     * TimeLogCache in that form.
     */
    public static TimeLogCache newInstance(Lazy<RequestFactory<Long, TimeLog>> cacheLazy,
                                           TimeLogApiRepository gateway) {
        return new TimeLogCache(cacheLazy, gateway);
    }

    /**
     * requestFactoryProvider goes through DoubleCheck.lazy instead of get(), so only the gateway is fetched here.
     * Each call builds a new TimeLogCache.
     */
    @Override
    public TimeLogCache get() {
        return newInstance(DoubleCheck.lazy(requestFactoryProvider), timeLogApiRepositoryProvider.get());
    }
}
