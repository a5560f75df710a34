/*
 * Builds a LogoutCoordinator from a PeopleDependencies and an AccountSettingsContract. create
 * stores the two providers, and get resolves both, config first, and passes them to the static
 * provide, which constructs the coordinator.
 */
package app.account.di;

import app.network.services.PeopleDependencies;
import app.account.info.AccountSettingsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientProviderFactory implements Factory<LogoutCoordinator> {
  private final Provider<PeopleDependencies> configSource;

  private final Provider<AccountSettingsContract> sessionSource;

  public ClientProviderFactory(Provider<PeopleDependencies> configSource,
      Provider<AccountSettingsContract> sessionSource) {
    this.configSource = configSource;
    this.sessionSource = sessionSource;
  }

  @Override
  public LogoutCoordinator get() {
    // Nothing is cached, so two calls give two separate coordinators unless the caller keeps the
    // first.
    return provide(configSource.get(), sessionSource.get());
  }

  public static ClientProviderFactory create(Provider<PeopleDependencies> configSource,
      Provider<AccountSettingsContract> sessionSource) {
    return new ClientProviderFactory(configSource, sessionSource);
  }

  public static LogoutCoordinator provide(PeopleDependencies config,
      AccountSettingsContract sessionManager) {
    return new LogoutCoordinator(config, sessionManager);
  }
}
