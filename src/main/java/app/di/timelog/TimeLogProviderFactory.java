package app.di.timelog;

import app.cache.RequestFactory;
import app.timelog.TimeLogApiRepository;

import com.zalvalin.projects.business.entity.time.log.TimeLog;

import h.b.c;

import i.a.a;

public final class TimeLogProviderFactory implements c<TimeLogCache> {
    private final a<RequestFactory<Long, TimeLog>> cacheProvider;
    private final a<TimeLogApiRepository> gatewayProvider;

    public TimeLogProviderFactory(a<RequestFactory<Long, TimeLog>> cacheProvider,
                                  a<TimeLogApiRepository> gatewayProvider) {
        this.cacheProvider = cacheProvider;
        this.gatewayProvider = gatewayProvider;
    }

    public static TimeLogProviderFactory create(a<RequestFactory<Long, TimeLog>> cacheProvider, a<TimeLogApiRepository> gatewayProvider) {
        return new TimeLogProviderFactory(cacheProvider, gatewayProvider);
    }

    /**
     * The cache dependency arrives as an h.a, not a resolved RequestFactory, and is handed to
     * TimeLogCache in that form.
     */
    public static TimeLogCache newInstance(h.a<RequestFactory<Long, TimeLog>> cacheLazy,
                                           TimeLogApiRepository gateway) {
        return new TimeLogCache(cacheLazy, gateway);
    }

    /**
     * cacheProvider goes through h.b.b.a instead of get(), so only the gateway is fetched here.
     * Each call builds a new TimeLogCache.
     */
    @Override
    public TimeLogCache get() {
        return newInstance(h.b.b.a(cacheProvider), gatewayProvider.get());
    }
}
