/*
 * Builds a ProjectsAccountLoader from the login factory that ServiceClientFactory produces and
 * from an AuthenticatedAccountApiWrapper, the same wrapper type that ServiceClientFactory itself
 * consumes. get resolves the login factory first, then the wrapper, and hands both to provide. A
 * new loader is built on each call.
 */
package app.account.di.network;

import app.account.api.AuthenticatedAccountApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkComponentFactory implements Factory<ProjectsAccountLoader> {
  private final Provider<LaunchpadLoginFactory> clientSource;

  private final Provider<AuthenticatedAccountApiWrapper> dataSource;

  public NetworkComponentFactory(Provider<LaunchpadLoginFactory> clientSource,
      Provider<AuthenticatedAccountApiWrapper> dataSource) {
    this.clientSource = clientSource;
    this.dataSource = dataSource;
  }

  @Override
  public ProjectsAccountLoader get() {
    return provide(clientSource.get(), dataSource.get());
  }

  public static NetworkComponentFactory create(Provider<LaunchpadLoginFactory> clientSource,
      Provider<AuthenticatedAccountApiWrapper> dataSource) {
    return new NetworkComponentFactory(clientSource, dataSource);
  }

  public static ProjectsAccountLoader provide(LaunchpadLoginFactory apiClient,
      AuthenticatedAccountApiWrapper accountApi) {
    return new ProjectsAccountLoader(apiClient, accountApi);
  }
}
