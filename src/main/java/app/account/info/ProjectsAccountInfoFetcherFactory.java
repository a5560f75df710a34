/*
 * Builds ProjectsAccountInfoFetcher instances for dependency injection from providers of the
 * account API delegate, the AccountInfoCache and the AccountInfoMapper. get() takes one value from
 * each provider and hands them to newInstance. newInstance calls the fetcher's package-private
 * constructor, which this factory can reach only because both classes share a package.
 */
package app.account.info;

import app.account.api.ProjectsAccountDelegate;
import app.account.database.AccountInfoCache;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ProjectsAccountInfoFetcherFactory implements Factory<ProjectsAccountInfoFetcher> {
  private final Provider<ProjectsAccountDelegate> apiProvider;

  /**
   * clientProvider supplies the cache and dataSourceProvider supplies the mapper, so the names do
   * not match the types. The order api, cache, mapper is what the fetcher constructor expects.
   */
  private final Provider<AccountInfoCache> clientProvider;

  private final Provider<AccountInfoMapper> dataSourceProvider;

  public ProjectsAccountInfoFetcherFactory(Provider<ProjectsAccountDelegate> apiProvider,
                                           Provider<AccountInfoCache> clientProvider,
                                           Provider<AccountInfoMapper> dataSourceProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ProjectsAccountInfoFetcher get() {
    return newInstance(apiProvider.get(), clientProvider.get(), dataSourceProvider.get());
  }

  public static ProjectsAccountInfoFetcherFactory create(Provider<ProjectsAccountDelegate> apiProvider,
                                                         Provider<AccountInfoCache> clientProvider,
                                                         Provider<AccountInfoMapper> dataSourceProvider) {
    return new ProjectsAccountInfoFetcherFactory(apiProvider, clientProvider, dataSourceProvider);
  }

  public static ProjectsAccountInfoFetcher newInstance(ProjectsAccountDelegate api,
                                                       AccountInfoCache client,
                                                       AccountInfoMapper dataSource) {
    return new ProjectsAccountInfoFetcher(api, client, dataSource);
  }
}
