package app.timelog;

import app.core.feature.data.tracking.timelog.dao.TimeLogCache;

import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate;

import h.b.c;

/**
 * preferenceProvider supplies the TimeLogPayloadMapper, adapterProvider the TimeLogConverter and
 * dataProvider the TimeLogServiceDelegate.
 */
public final class TimeLogFactory implements c<TimeLogApiRepository> {
    private final i.a.a<TimeLogCache> cacheProvider;
    private final i.a.a<TimeLogConverter> adapterProvider;
    private final i.a.a<TimeLogServiceDelegate> dataProvider;
    private final i.a.a<TimeLogPayloadMapper> preferenceProvider;

    public TimeLogFactory(i.a.a<TimeLogCache> cacheProvider, i.a.a<TimeLogConverter> adapterProvider, i.a.a<TimeLogServiceDelegate> dataProvider, i.a.a<TimeLogPayloadMapper> preferenceProvider) {
        this.cacheProvider = cacheProvider;
        this.adapterProvider = adapterProvider;
        this.dataProvider = dataProvider;
        this.preferenceProvider = preferenceProvider;
    }

    public static TimeLogFactory create(i.a.a<TimeLogCache> cacheProvider, i.a.a<TimeLogConverter> adapterProvider, i.a.a<TimeLogServiceDelegate> dataProvider, i.a.a<TimeLogPayloadMapper> preferenceProvider) {
        return new TimeLogFactory(cacheProvider, adapterProvider, dataProvider, preferenceProvider);
    }

    public static TimeLogApiRepository newInstance(TimeLogCache cache, TimeLogConverter converter, TimeLogServiceDelegate dataSource, TimeLogPayloadMapper payloadMapper) {
        return new TimeLogApiRepository(cache, converter, dataSource, payloadMapper);
    }

    /**
     * All four providers are resolved left to right in constructor order on every call, and each
     * call returns a new TimeLogApiRepository.
     */
    @Override
    public TimeLogApiRepository get() {
        return newInstance(cacheProvider.get(), adapterProvider.get(), dataProvider.get(), preferenceProvider.get());
    }
}
