package app.inject.android;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesProvider implements h.b.c<Resources> {
  private final i.a.a<Context> contextProvider;

  public ResourcesProvider(i.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourcesProvider create(i.a.a<Context> contextProvider) {
    return new ResourcesProvider(contextProvider);
  }

  public static Resources provideResources(Context context) {
    Resources resources = ResourcesModule.INSTANCE.provideResources(context);
    h.b.e_2.d(resources);
    return resources;
  }

  @Override
  public Resources get() {
    // Resolves the context on each call and passes it through; nothing is cached, so results
    // follow whatever context the provider returns.
    return provideResources(contextProvider.get());
  }
}
