/*
 * Dagger factory that gets Resources for a Context from ResourcesModule.INSTANCE.provideResources,
 * whereas the other Android providers here go through HttpModule. Each get() resolves the context
 * anew and stores nothing. A null result is rejected with NullPointerException.
 */
package app.inject.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.res.Resources;

public final class ResourcesProvider implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  public ResourcesProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourcesProvider create(Provider<Context> contextProvider) {
    return new ResourcesProvider(contextProvider);
  }

  public static Resources provideResources(Context context) {
    Resources resources = ResourcesModule.INSTANCE.provideResources(context);
    Preconditions.checkNotNullFromProvides(resources);
    return resources;
  }

  @Override
  public Resources get() {
    return provideResources(contextProvider.get());
  }
}
