/*
 * Supplies CredentialedNetworkConfig instances from an Identity, a general Executor, a
 * MainThreadExecutor and a ConverterFactory. It stores the four providers at construction and
 * resolves all of them on each get(), so every call yields a new CredentialedNetworkConfig.
 */
package app.network.services;

import app.auth.Identity;
import app.concurrent.MainThreadExecutor;
import app.converter.ConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class PersonRepositoryFactory implements Factory<CredentialedNetworkConfig> {
  private final Provider<Identity> appDatabase;

  private final Provider<Executor> executor;

  /**
   * settings supplies the MainThreadExecutor, third in every argument list; executor supplies the
   * java.util.concurrent.Executor, second.
   */
  private final Provider<MainThreadExecutor> settings;

  private final Provider<ConverterFactory> cacheFactory;

  public PersonRepositoryFactory(Provider<Identity> appDatabase,
      Provider<Executor> executor, Provider<MainThreadExecutor> settings,
      Provider<ConverterFactory>cacheFactory) {
    this.appDatabase = appDatabase;
    this.executor = executor;
    this.settings = settings;
    this.cacheFactory = cacheFactory;
  }

  public static PersonRepositoryFactory create(
      Provider<Identity> appDatabase, Provider<Executor> executor,
      Provider<MainThreadExecutor> settings,
      Provider<ConverterFactory> cacheFactory) {
    return new PersonRepositoryFactory(appDatabase, executor, settings, cacheFactory);
  }

  public static CredentialedNetworkConfig newInstance(Identity appDatabase,
                                                      Executor executor,
                                                      MainThreadExecutor settings,
                                                      ConverterFactory cacheFactory) {
    return new CredentialedNetworkConfig(appDatabase, executor, settings,cacheFactory);
  }

  @Override
  public CredentialedNetworkConfig get() {
    // Resolves the providers in the order appDatabase, executor, settings, cacheFactory. An
    // exception from one of them stops the rest, and no config is built.
    return newInstance(this.appDatabase.get(),executor.get(),settings.get(),cacheFactory.get());
  }

}
