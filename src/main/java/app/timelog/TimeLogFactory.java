/*
 * Builds a TimeLogApiRepository from a TimeLogCache, a TimeLogConverter, a TimeLogServiceDelegate
 * and a TimeLogPayloadMapper. The constructor and create() only store the four providers. On every
 * call, get() requests one value from each provider, left to right, and newInstance passes the
 * values to the TimeLogApiRepository constructor in that same order.
 */
package app.timelog;

import app.timelog.data.dao.TimeLogCache;

import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeLogFactory implements Factory<TimeLogApiRepository> {
    private final Provider<TimeLogCache> cacheProvider;
    private final Provider<TimeLogConverter> adapterProvider;
    private final Provider<TimeLogServiceDelegate> dataProvider;
    /**
     * Supplies the TimeLogPayloadMapper, which becomes the fourth constructor argument;
     * adapterProvider likewise supplies the TimeLogConverter, not an adapter.
     */
    private final Provider<TimeLogPayloadMapper> preferenceProvider;

    public TimeLogFactory(Provider<TimeLogCache> cacheProvider, Provider<TimeLogConverter> adapterProvider, Provider<TimeLogServiceDelegate> dataProvider, Provider<TimeLogPayloadMapper> preferenceProvider) {
        this.cacheProvider = cacheProvider;
        this.adapterProvider = adapterProvider;
        this.dataProvider = dataProvider;
        this.preferenceProvider = preferenceProvider;
    }

    public static TimeLogFactory create(Provider<TimeLogCache> cacheProvider, Provider<TimeLogConverter> adapterProvider, Provider<TimeLogServiceDelegate> dataProvider, Provider<TimeLogPayloadMapper> preferenceProvider) {
        return new TimeLogFactory(cacheProvider, adapterProvider, dataProvider, preferenceProvider);
    }

    public static TimeLogApiRepository newInstance(TimeLogCache cache, TimeLogConverter converter, TimeLogServiceDelegate dataSource, TimeLogPayloadMapper payloadMapper) {
        return new TimeLogApiRepository(cache, converter, dataSource, payloadMapper);
    }

    @Override
    public TimeLogApiRepository get() {
        return newInstance(cacheProvider.get(), adapterProvider.get(), dataProvider.get(), preferenceProvider.get());
    }
}
