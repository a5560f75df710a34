/*
 * Builds ProjectsAccountRepository instances for dependency injection from eight providers: the
 * request processor, the AccountInfoCache, the account info fetcher, the installation session, the
 * account mapper, the permissions store, the preferences writer and the account API delegate. The
 * constructor only stores these providers. get() resolves each one on every call and passes the
 * values to newInstance. newInstance calls the repository's package-private constructor, which is
 * reachable from here because both classes share a package.
 */
package app.account.info;

import app.account.api.ProjectsAccountDelegate;
import app.account.database.AccountInfoCache;
import app.account.permissions2.PermissionsStore;
import app.account.prefs.InstallationSession;
import app.account.preferences2.UserPreferencesWriter;
import app.account2.ProjectsAccountMapper;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ProjectsAccountRepositoryFactory implements Factory<ProjectsAccountRepository> {
  private final Provider<DataRequestProcessor> processorProvider;

  /**
   * clientProvider supplies the AccountInfoCache, which the repository passes to its base class
   * rather than using it as a client.
   */
  private final Provider<AccountInfoCache> clientProvider;

  private final Provider<ProjectsAccountInfoFetcher> accountInfoFetcherProvider;

  private final Provider<InstallationSession> installationStoreProvider;

  private final Provider<ProjectsAccountMapper> projectsAccountCacheProvider;

  private final Provider<PermissionsStore> userPermissionsStoreProvider;

  private final Provider<UserPreferencesWriter> userPreferencesStoreProvider;

  private final Provider<ProjectsAccountDelegate> accountApiProvider;

  public ProjectsAccountRepositoryFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<AccountInfoCache> clientProvider,
      Provider<ProjectsAccountInfoFetcher> accountInfoFetcherProvider,
      Provider<InstallationSession> installationStoreProvider,
      Provider<ProjectsAccountMapper> projectsAccountCacheProvider,
      Provider<PermissionsStore> userPermissionsStoreProvider,
      Provider<UserPreferencesWriter> userPreferencesStoreProvider,
      Provider<ProjectsAccountDelegate> accountApiProvider) {
    this.processorProvider = processorProvider;
    this.clientProvider = clientProvider;
    this.accountInfoFetcherProvider = accountInfoFetcherProvider;
    this.installationStoreProvider = installationStoreProvider;
    this.projectsAccountCacheProvider = projectsAccountCacheProvider;
    this.userPermissionsStoreProvider = userPermissionsStoreProvider;
    this.userPreferencesStoreProvider = userPreferencesStoreProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public ProjectsAccountRepository get() {
    // Values are passed in the repository constructor's order. A delegate reaches the repository
    // twice: once directly for the Projects person call, and once inside the fetcher for account
    // info, each from its own provider.
    return newInstance(processorProvider.get(), clientProvider.get(), accountInfoFetcherProvider.get(), installationStoreProvider.get(), projectsAccountCacheProvider.get(), userPermissionsStoreProvider.get(), userPreferencesStoreProvider.get(), accountApiProvider.get());
  }

  public static ProjectsAccountRepositoryFactory create(
      Provider<DataRequestProcessor> processorProvider,
      Provider<AccountInfoCache> clientProvider,
      Provider<ProjectsAccountInfoFetcher> accountInfoFetcherProvider,
      Provider<InstallationSession> installationStoreProvider,
      Provider<ProjectsAccountMapper> projectsAccountCacheProvider,
      Provider<PermissionsStore> userPermissionsStoreProvider,
      Provider<UserPreferencesWriter> userPreferencesStoreProvider,
      Provider<ProjectsAccountDelegate> accountApiProvider) {
    // create() and the constructor take the same eight providers in the same order, and the
    // factory holds no other state.
    return new ProjectsAccountRepositoryFactory(processorProvider, clientProvider, accountInfoFetcherProvider, installationStoreProvider, projectsAccountCacheProvider, userPermissionsStoreProvider, userPreferencesStoreProvider, accountApiProvider);
  }

  public static ProjectsAccountRepository newInstance(DataRequestProcessor processor,
      AccountInfoCache cache, ProjectsAccountInfoFetcher accountInfoFetcher,
      InstallationSession installationStore, ProjectsAccountMapper projectsAccountCache,
      PermissionsStore userPermissionsStore, UserPreferencesWriter userSettingsStore,
      ProjectsAccountDelegate accountApi) {
    // The parameter names cache and userSettingsStore match the repository constructor, while the
    // factory fields call them clientProvider and userPreferencesStoreProvider.
    return new ProjectsAccountRepository(processor, cache, accountInfoFetcher, installationStore, projectsAccountCache, userPermissionsStore, userSettingsStore, accountApi);
  }
}
