/*
 * Builds a GlobalTaskCacheDelegate on each get() call from two injected providers. Resolving the
 * TelnoFenRemoteSource provider can in turn build a GlobalTaskConverter and its converters, so one
 * call may create a whole chain of objects.
 */
package app.telnofen;

import app.task.cache.SecondaryCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Last step of the chain: GlobalTaskConverter feeds TelnoFenRemoteSource, which this factory
 * pairs with a SecondaryCache.
 */
public final class SyncStateFactory implements Factory<GlobalTaskCacheDelegate> {
  /**
   * A Provider rather than an instance, so the remote source and everything beneath it are built
   * only when get() runs.
   */
  private final Provider<TelnoFenRemoteSource> syncCache;

  private final Provider<SecondaryCache> settings;

  public SyncStateFactory(Provider<TelnoFenRemoteSource> syncCache,
      Provider<SecondaryCache> settings) {
    this.syncCache = syncCache;
    this.settings = settings;
  }

  public static SyncStateFactory create(Provider<TelnoFenRemoteSource> syncCache,
      Provider<SecondaryCache> settings) {
    return new SyncStateFactory(syncCache, settings);
  }

  public static GlobalTaskCacheDelegate newInstance(TelnoFenRemoteSource syncCache,
      SecondaryCache settings) {
    return new GlobalTaskCacheDelegate(syncCache, settings);
  }

  @Override
  public GlobalTaskCacheDelegate get() {
    // The remote source is resolved before the SecondaryCache, following Java's left-to-right
    // argument evaluation.
    return newInstance(syncCache.get(), settings.get());
  }
}
