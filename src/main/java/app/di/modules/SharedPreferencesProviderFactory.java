package app.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Has the same output type and inputs as SharedPreferencesFactory but is backed by
 * CacheModule.getDataPrefs. Swapping the two changes which preferences callers read.
 */
public final class SharedPreferencesProviderFactory implements h.b.c<SharedPreferences> {
  private final i.a.a<Context> contextProvider;

  private final i.a.a<String> nameProvider;

  public SharedPreferencesProviderFactory(i.a.a<Context> contextProvider,
      i.a.a<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get(), nameProvider.get());
  }

  public static SharedPreferencesProviderFactory create(i.a.a<Context> contextProvider,
      i.a.a<String> nameProvider) {
    return new SharedPreferencesProviderFactory(contextProvider, nameProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context, String name) {
    SharedPreferences preferences = CacheModule.INSTANCE.getDataPrefs(context, name);
    h.b.e_2.d(preferences);
    return preferences;
  }
}
