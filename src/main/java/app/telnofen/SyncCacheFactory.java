package app.telnofen;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import task.api.service.TaskApiClient;

/**
 * Each get() returns a new TelnoFenRemoteSource. It takes the GlobalTaskConverter type
 * SyncProvider builds, and SyncStateFactory consumes the result.
 */
public final class SyncCacheFactory implements Factory<TelnoFenRemoteSource> {
  private final Provider<SharedPreferences> preferences;

  private final Provider<TaskApiClient> filter;

  private final Provider<GlobalTaskConverter> cacheProvider;

  public SyncCacheFactory(
      Provider<SharedPreferences> preferences,
      Provider<TaskApiClient> filter,
      Provider<GlobalTaskConverter> cacheProvider) {
    this.preferences = preferences;
    this.filter = filter;
    this.cacheProvider = cacheProvider;
  }

  public static SyncCacheFactory create(
      Provider<SharedPreferences> preferences,
      Provider<TaskApiClient> filter,
      Provider<GlobalTaskConverter> cacheProvider) {
    return new SyncCacheFactory(preferences, filter, cacheProvider);
  }

  /**
   * The order must match the TelnoFenRemoteSource constructor. The three types differ, so a
   * swapped argument fails to compile.
   */
  public static TelnoFenRemoteSource newInstance(
      SharedPreferences preferences,
      TaskApiClient filter,
      GlobalTaskConverter cacheProvider) {
    return new TelnoFenRemoteSource(preferences, filter, cacheProvider);
  }

  @Override
  public TelnoFenRemoteSource get() {
    return newInstance(preferences.get(), filter.get(), cacheProvider.get());
  }
}
