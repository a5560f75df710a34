/*
 * Dagger factory that yields an AssetManager for a Context by delegating to
 * HttpModule.INSTANCE.provideAssetManager. Nothing is cached: each get() fetches the context from
 * its provider and asks HttpModule again. A null result makes Preconditions throw
 * NullPointerException rather than being injected.
 */
package app.inject.android;

import app.di.modules.account.HttpModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.res.AssetManager;

public final class AssetManagerProvider implements Factory<AssetManager> {
  private final Provider<Context> contextProvider;

  public AssetManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AssetManagerProvider create(Provider<Context> contextProvider) {
    return new AssetManagerProvider(contextProvider);
  }

  public static AssetManager provideAssetManager(Context context) {
    AssetManager manager = HttpModule.INSTANCE.provideAssetManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(contextProvider.get());
  }
}
