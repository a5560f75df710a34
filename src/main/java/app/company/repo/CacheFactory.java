/*
 * Dagger factory for PartialCompanyRepository: each get() call pulls a CompanyCache2 and a
 * CompanyConverter from the injected providers and passes them to newInstance, which constructs a
 * new repository. The static create and newInstance methods let callers build the factory or the
 * object directly.
 */
package app.company.repo;

import app.company.cache.CompanyCache2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory<PartialCompanyRepository> {
  private final Provider<CompanyCache2> cacheProvider;

  private final Provider<CompanyConverter> dependencyProvider;

  public CacheFactory(Provider<CompanyCache2> cacheProvider,
      Provider<CompanyConverter> dependencyProvider) {
    this.cacheProvider = cacheProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static CacheFactory create(Provider<CompanyCache2> cacheProvider,
      Provider<CompanyConverter> dependencyProvider) {
    return new CacheFactory(cacheProvider, dependencyProvider);
  }

  public static PartialCompanyRepository newInstance(CompanyCache2 cache,
      CompanyConverter dependency) {
    return new PartialCompanyRepository(cache, dependency);
  }

  @Override
  public PartialCompanyRepository get() {
    return newInstance(cacheProvider.get(), dependencyProvider.get());
  }
}
