/*
 * Supplies PendoUserDataProvider instances that combine the projects account repository with the
 * app flow data store. The injector builds the factory through create. Each get reads both
 * providers and calls newInstance, which constructs a new object. The factory keeps no state
 * beyond the two provider references.
 */
package app.analytics.tracking;

import app.account.prefs.AppFlowDataStore;
import app.account2.ProjectsAccountRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QueryPresenterFactory implements Factory<PendoUserDataProvider> {
  /**
   * The field names do not match the roles: serviceProvider supplies the account repository and
   * repositoryProvider supplies the data store.
   */
  private final Provider<ProjectsAccountRepository> serviceProvider;

  private final Provider<AppFlowDataStore> repositoryProvider;

  public QueryPresenterFactory(Provider<ProjectsAccountRepository> serviceProvider,
      Provider<AppFlowDataStore> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static QueryPresenterFactory create(
      Provider<ProjectsAccountRepository> serviceProvider,
      Provider<AppFlowDataStore> repositoryProvider) {
    return new QueryPresenterFactory(serviceProvider, repositoryProvider);
  }

  public static PendoUserDataProvider newInstance(ProjectsAccountRepository service,
      AppFlowDataStore repository) {
    return new PendoUserDataProvider(service, repository);
  }

  @Override
  public PendoUserDataProvider get() {
    return newInstance(serviceProvider.get(), repositoryProvider.get());
  }
}
