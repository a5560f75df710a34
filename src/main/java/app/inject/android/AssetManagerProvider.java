package app.inject.android;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetManagerProvider implements h.b.c<AssetManager> {
  private final i.a.a<Context> contextProvider;

  public AssetManagerProvider(i.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AssetManagerProvider create(i.a.a<Context> contextProvider) {
    return new AssetManagerProvider(contextProvider);
  }

  public static AssetManager provideAssetManager(Context context) {
    AssetManager manager = AppModule.INSTANCE.provideAssetManager(context);
    h.b.e_2.d(manager);
    return manager;
  }

  @Override
  public AssetManager get() {
    // Looks up the context again on every call; no AssetManager is kept here, so the result always
    // follows the current context.
    return provideAssetManager(contextProvider.get());
  }
}
