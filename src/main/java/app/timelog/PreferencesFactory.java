package app.timelog;

import android.content.SharedPreferences;

import app.core.feature.data.tracking.timelog.dao.TimeLogCache;

import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate;

import h.b.c;

/**
 * adapterProvider supplies the TimeLogConverter and dataProvider the TimeLogServiceDelegate.
 */
public final class PreferencesFactory implements c<TimeLogRepo> {
    private final i.a.a<SharedPreferences> preferences;
    private final i.a.a<TimeLogCache> cacheProvider;
    private final i.a.a<TimeLogConverter> adapterProvider;
    private final i.a.a<TimeLogServiceDelegate> dataProvider;

    public PreferencesFactory(i.a.a<SharedPreferences> preferences, i.a.a<TimeLogCache> cacheProvider, i.a.a<TimeLogConverter> adapterProvider, i.a.a<TimeLogServiceDelegate> dataProvider) {
        this.preferences = preferences;
        this.cacheProvider = cacheProvider;
        this.adapterProvider = adapterProvider;
        this.dataProvider = dataProvider;
    }

    public static PreferencesFactory create(i.a.a<SharedPreferences> preferences, i.a.a<TimeLogCache> cacheProvider, i.a.a<TimeLogConverter> adapterProvider, i.a.a<TimeLogServiceDelegate> dataProvider) {
        return new PreferencesFactory(preferences, cacheProvider, adapterProvider, dataProvider);
    }

    public static TimeLogRepo newInstance(SharedPreferences preferences, TimeLogCache cache, TimeLogConverter converter, TimeLogServiceDelegate dataSource) {
        return new TimeLogRepo(preferences, cache, converter, dataSource);
    }

    /**
     * All four providers are resolved left to right on every call, and each call returns a new
     * TimeLogRepo.
     */
    @Override
    public TimeLogRepo get() {
        return newInstance(preferences.get(), cacheProvider.get(), adapterProvider.get(), dataProvider.get());
    }
}
