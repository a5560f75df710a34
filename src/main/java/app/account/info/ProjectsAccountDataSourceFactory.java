/*
 * Supplies AccountInfoMapper instances for dependency injection, each built around the
 * InstallationSession taken from the stored provider. get() resolves the provider on every call
 * and delegates to newInstance, while create() wraps a provider in a new factory.
 */
package app.account.info;

import app.account.prefs.InstallationSession;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ProjectsAccountDataSourceFactory implements Factory<AccountInfoMapper> {
  private final Provider<InstallationSession> storeProvider;

  public ProjectsAccountDataSourceFactory(Provider<InstallationSession> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public AccountInfoMapper get() {
    return newInstance(storeProvider.get());
  }

  public static ProjectsAccountDataSourceFactory create(Provider<InstallationSession> storeProvider) {
    return new ProjectsAccountDataSourceFactory(storeProvider);
  }

  public static AccountInfoMapper newInstance(InstallationSession store) {
    return new AccountInfoMapper(store);
  }
}
