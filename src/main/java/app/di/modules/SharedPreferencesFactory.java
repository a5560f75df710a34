package app.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies SharedPreferences from CacheModule.getUserDefaultsPrefs.
 * SharedPreferencesProviderFactory returns the same type from getDataPrefs, so swapping them
 * changes which preferences callers read.
 */
public final class SharedPreferencesFactory implements h.b.c<SharedPreferences> {
  private final i.a.a<Context> contextProvider;

  private final i.a.a<String> nameProvider;

  public SharedPreferencesFactory(i.a.a<Context> contextProvider,
      i.a.a<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get(), nameProvider.get());
  }

  public static SharedPreferencesFactory create(i.a.a<Context> contextProvider,
      i.a.a<String> nameProvider) {
    return new SharedPreferencesFactory(contextProvider, nameProvider);
  }

  /**
   * Which preferences file the name selects is decided by CacheModule.
   */
  public static SharedPreferences provideSharedPreferences(Context context, String name) {
    SharedPreferences preferences = CacheModule.INSTANCE.getUserDefaultsPrefs(context, name);
    h.b.e_2.d(preferences);
    return preferences;
  }
}
