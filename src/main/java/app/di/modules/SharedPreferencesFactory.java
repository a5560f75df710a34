/*
 * Dagger factory for SharedPreferences, obtained from CacheModule.getUserDefaultsPrefs with a
 * Context and a name. SharedPreferencesProviderFactory has the same shape but calls getDataPrefs
 * instead.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved before the name, and both come from their providers on every call.
    return provideSharedPreferences(contextProvider.get(), nameProvider.get());
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    return new SharedPreferencesFactory(contextProvider, nameProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context, String name) {
    SharedPreferences preferences = CacheModule.INSTANCE.getUserDefaultsPrefs(context, name);
    // A null SharedPreferences from the module throws NullPointerException instead of being
    // injected.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
