/*
 * Builds AccountCacheManager instances for dependency injection from five providers: a
 * ClearableCache, PeopleDependencies, an OkHttp Cache, an OkHttpClient and a ContextAttachable.
 * The constructor only stores the providers, and nothing is resolved until get() runs. get() takes
 * one value from each provider and passes them to newInstance. create() and newInstance() are
 * static entry points, so callers can build the factory or the manager without an existing
 * factory.
 */
package app.account.cache;

import app.cache.ClearableCache;
import app.fresco.di.ContextAttachable;
import app.network.services.PeopleDependencies;

import dagger.internal.Factory;
import javax.inject.Provider;


import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ProjectsAccountSourceFactory implements Factory<AccountCacheManager> {
  private final Provider<ClearableCache> sourceProvider;

  private final Provider<PeopleDependencies> clientProvider;

  private final Provider<Cache> repositoryProvider;

  private final Provider<OkHttpClient> configProvider;

  private final Provider<ContextAttachable> analyticsProvider;

  /**
   * The field names do not follow the types: sourceProvider holds the ClearableCache and
   * configProvider holds the OkHttpClient, so match arguments by type, not by name.
   */
  public ProjectsAccountSourceFactory(
          Provider<ClearableCache> sourceProvider,
          Provider<PeopleDependencies> clientProvider, Provider<Cache> repositoryProvider,
          Provider<OkHttpClient> configProvider, final Provider<ContextAttachable> analyticsProvider) {
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountCacheManager get() {
    // Each call asks every provider again, so whether managers share their five dependencies
    // depends on the providers, not on this factory.
    return newInstance(sourceProvider.get(), clientProvider.get(), repositoryProvider.get(), configProvider.get(), analyticsProvider.get());
  }

  public static ProjectsAccountSourceFactory create(
          final Provider<ClearableCache> sourceProvider,
          final Provider<PeopleDependencies> clientProvider, final Provider<Cache> repositoryProvider,
          final Provider<OkHttpClient> configProvider, final Provider<ContextAttachable> analyticsProvider) {
    return new ProjectsAccountSourceFactory(sourceProvider, clientProvider, repositoryProvider, configProvider, analyticsProvider);
  }

  public static AccountCacheManager newInstance(ClearableCache source,
                                                PeopleDependencies client, Cache repository,
                                                OkHttpClient config, final ContextAttachable analyticsProvider) {
    return new AccountCacheManager(source, client, repository, config, analyticsProvider);
  }
}
