/*
 * Builds CacheLifecycle objects from a ReactionRepositoryProvider and a ContextAttachable, each
 * taken from its Provider. Unlike a Lazy-based factory, get resolves both Providers at once and
 * passes the resulting instances to newInstance, which creates a new CacheLifecycle on each call.
 */
package app.cache2;

import app.fresco.di.ContextAttachable;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<CacheLifecycle> {
  private final Provider<ReactionRepositoryProvider> reactionRepositoryProvider;

  private final Provider<ContextAttachable> configProvider;

  public ProviderFactory(Provider<ReactionRepositoryProvider> reactionRepositoryProvider,
      Provider<ContextAttachable> configProvider) {
    this.reactionRepositoryProvider = reactionRepositoryProvider;
    this.configProvider = configProvider;
  }

  public static ProviderFactory create(
      Provider<ReactionRepositoryProvider> reactionRepositoryProvider,
      Provider<ContextAttachable> configProvider) {
    return new ProviderFactory(reactionRepositoryProvider, configProvider);
  }

  public static CacheLifecycle newInstance(ReactionRepositoryProvider reactionRepositoryProvider,
      ContextAttachable configProvider) {
    return new CacheLifecycle(reactionRepositoryProvider, configProvider);
  }

  @Override
  public CacheLifecycle get() {
    // Both Providers are called on every get, reactionRepositoryProvider first, then
    // configProvider, in the order the CacheLifecycle constructor takes them.
    return newInstance(reactionRepositoryProvider.get(), configProvider.get());
  }
}
