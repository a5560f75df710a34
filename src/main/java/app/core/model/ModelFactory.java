/*
 * Supplies AccountPushController instances from the projects push repository and the user session.
 * create wraps the two providers. get reads them on each call and passes them to newInstance, push
 * repository first, which constructs a new controller. The field settingsProvider holds the push
 * repository and storeProvider holds the session.
 */
package app.core.model;

import app.account.presenter.UserSession;
import app.push2.ProjectsPushRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory<AccountPushController> {
  private final Provider<ProjectsPushRepository> settingsProvider;

  private final Provider<UserSession> storeProvider;

  public ModelFactory(Provider<ProjectsPushRepository> settingsProvider,
      Provider<UserSession> storeProvider) {
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  public static ModelFactory create(Provider<ProjectsPushRepository> settingsProvider,
      Provider<UserSession> storeProvider) {
    return new ModelFactory(settingsProvider, storeProvider);
  }

  public static AccountPushController newInstance(ProjectsPushRepository settings,
      UserSession store) {
    return new AccountPushController(settings, store);
  }

  @Override
  public AccountPushController get() {
    return newInstance(settingsProvider.get(), storeProvider.get());
  }
}
