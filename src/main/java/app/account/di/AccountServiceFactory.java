/*
 * Builds a ProjectsAccountManager by resolving eight providers and passing their values, in a
 * fixed order, to its constructor. The static create wraps the providers in a factory. Its get
 * pulls a value from each provider and hands the values to the static provide, which does the
 * construction and can also be called directly with values already resolved. The
 * ProjectsAccountConverter input is the type that DataBundleFactory builds.
 */
package app.account.di;

import android.accounts.AccountManager;

import app.account.format.AccountDisplayNames;
import app.account.prefs.AppFlowDataWriter;
import app.account.remote.manager.RemoteAccountWriter;
import app.cache.context.EntityEventDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

public final class AccountServiceFactory implements Factory<ProjectsAccountManager> {
  private final Provider<AccountManager> accountManagerSource;

  private final Provider<RemoteAccountWriter> authSource;

  private final Provider<ProjectsAccountConverter> bundleSource;

  private final Provider<AccountDisplayNames> storeSource;

  private final Provider<AppFlowDataWriter> queueSource;

  /**
   * Supplies the String that provide receives as its sixth parameter, the one named
   * accountDataClass there.
   */
  private final Provider<String> tokenSource;

  private final Provider<List<String>> tokenKeysSource;

  private final Provider<EntityEventDispatcher> errorSource;

  public AccountServiceFactory(Provider<AccountManager> accountManagerSource,
      Provider<RemoteAccountWriter> authSource, Provider<ProjectsAccountConverter> bundleSource,
      Provider<AccountDisplayNames> storeSource, Provider<AppFlowDataWriter> queueSource,
      Provider<String> tokenSource, Provider<List<String>> tokenKeysSource,
      Provider<EntityEventDispatcher> errorSource) {
    this.accountManagerSource = accountManagerSource;
    this.authSource = authSource;
    this.bundleSource = bundleSource;
    this.storeSource = storeSource;
    this.queueSource = queueSource;
    this.tokenSource = tokenSource;
    this.tokenKeysSource = tokenKeysSource;
    this.errorSource = errorSource;
  }

  @Override
  public ProjectsAccountManager get() {
    // Every call asks each provider again, left to right in field order, and returns a new
    // manager. No instance is kept between calls, so any reuse depends on whoever holds this
    // factory.
    return provide(accountManagerSource.get(), authSource.get(), bundleSource.get(), storeSource.get(), queueSource.get(), tokenSource.get(), tokenKeysSource.get(), errorSource.get());
  }

  public static AccountServiceFactory create(Provider<AccountManager> accountManagerSource,
      Provider<RemoteAccountWriter> authSource, Provider<ProjectsAccountConverter> bundleSource,
      Provider<AccountDisplayNames> storeSource, Provider<AppFlowDataWriter> queueSource,
      Provider<String> tokenSource, Provider<List<String>> tokenKeysSource,
      Provider<EntityEventDispatcher> errorSource) {
    return new AccountServiceFactory(accountManagerSource, authSource, bundleSource, storeSource, queueSource, tokenSource, tokenKeysSource, errorSource);
  }

  /**
   * Needs no providers, so a caller that already holds all eight values can build a manager
   * without creating a factory.
   */
  public static ProjectsAccountManager provide(AccountManager accountManager,
      RemoteAccountWriter accountWriter, ProjectsAccountConverter accountDataBundle,
      AccountDisplayNames accountServices, AppFlowDataWriter accountDataQue,
      String accountDataClass, List<String> accountDataKeys, EntityEventDispatcher errorStore) {
    return new ProjectsAccountManager(accountManager, accountWriter, accountDataBundle, accountServices, accountDataQue, accountDataClass, accountDataKeys, errorStore);
  }
}
