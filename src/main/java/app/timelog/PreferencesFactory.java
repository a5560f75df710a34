/*
 * Builds a TimeLogRepo from SharedPreferences, the TimeLogCache in app.timelog.data.dao, a
 * TimeLogConverter and a TimeLogServiceDelegate. The constructor and create() only keep the four
 * providers. get() asks each provider for a value on every call and passes the results, in that
 * order, to newInstance, which constructs a new TimeLogRepo.
 */
package app.timelog;

import android.content.SharedPreferences;

import app.timelog.data.dao.TimeLogCache;

import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<TimeLogRepo> {
    private final Provider<SharedPreferences> preferences;
    private final Provider<TimeLogCache> cacheProvider;
    /**
     * Supplies the TimeLogConverter, which becomes the third argument; dataProvider supplies the
     * TimeLogServiceDelegate.
     */
    private final Provider<TimeLogConverter> adapterProvider;
    private final Provider<TimeLogServiceDelegate> dataProvider;

    public PreferencesFactory(Provider<SharedPreferences> preferences, Provider<TimeLogCache> cacheProvider, Provider<TimeLogConverter> adapterProvider, Provider<TimeLogServiceDelegate> dataProvider) {
        this.preferences = preferences;
        this.cacheProvider = cacheProvider;
        this.adapterProvider = adapterProvider;
        this.dataProvider = dataProvider;
    }

    public static PreferencesFactory create(Provider<SharedPreferences> preferences, Provider<TimeLogCache> cacheProvider, Provider<TimeLogConverter> adapterProvider, Provider<TimeLogServiceDelegate> dataProvider) {
        return new PreferencesFactory(preferences, cacheProvider, adapterProvider, dataProvider);
    }

    public static TimeLogRepo newInstance(SharedPreferences preferences, TimeLogCache cache, TimeLogConverter converter, TimeLogServiceDelegate dataSource) {
        return new TimeLogRepo(preferences, cache, converter, dataSource);
    }

    @Override
    public TimeLogRepo get() {
        return newInstance(preferences.get(), cacheProvider.get(), adapterProvider.get(), dataProvider.get());
    }
}
