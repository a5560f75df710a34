/*
 * Dagger factory for SharedPreferences, obtained from CacheModule.getDataPrefs with a Context and
 * a name. SharedPreferencesFactory has the same inputs and output type but calls
 * getUserDefaultsPrefs instead.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesProviderFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public SharedPreferencesProviderFactory(Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved before the name, and both come from their providers on every call.
    return provideSharedPreferences(contextProvider.get(), nameProvider.get());
  }

  public static SharedPreferencesProviderFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    return new SharedPreferencesProviderFactory(contextProvider, nameProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context, String name) {
    SharedPreferences preferences = CacheModule.INSTANCE.getDataPrefs(context, name);
    // A null SharedPreferences from the module throws NullPointerException instead of being
    // injected.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
