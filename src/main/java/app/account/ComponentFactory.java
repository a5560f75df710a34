/*
 * Dagger factory that builds an AccountStartupHandler from seven dependencies: an account
 * interactor, a user session, a connectivity monitor, person queries, and the project, category
 * and tag repositories. The constructor only stores the providers. get() pulls one value from each
 * provider and passes them to provideInstance, which calls the AccountStartupHandler constructor.
 * Nothing is cached, so each get() yields a new handler.
 */
package app.account;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.account.presenter.UserAccountInteractor;
import app.account.presenter.UserSession;
import app.network.ConnectivityMonitor;
import app.people2.PersonQueries;
import app.project.ProjectRepository;
import app.tags.params.TagRepository;
import category.CategoryRepository;

public final class ComponentFactory implements Factory<AccountStartupHandler> {
  private final Provider<UserAccountInteractor> configProvider;

  private final Provider<UserSession> cacheProvider;

  private final Provider<ConnectivityMonitor> poolProvider;

  private final Provider<PersonQueries> serviceProvider;

  private final Provider<ProjectRepository> encoderProvider;

  private final Provider<CategoryRepository> frescoProvider;

  private final Provider<TagRepository> decoderProvider;

  public ComponentFactory(Provider<UserAccountInteractor> configProvider,
                          Provider<UserSession> cacheProvider, Provider<ConnectivityMonitor> poolProvider,
                          Provider<PersonQueries> serviceProvider,
                          Provider<ProjectRepository> encoderProvider,
                          Provider<CategoryRepository> frescoProvider, Provider<TagRepository> decoderProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.poolProvider = poolProvider;
    this.serviceProvider = serviceProvider;
    this.encoderProvider = encoderProvider;
    this.frescoProvider = frescoProvider;
    this.decoderProvider = decoderProvider;
  }

  /**
   * Static counterpart of the constructor. No provider is resolved until get() runs.
   */
  public static ComponentFactory create(Provider<UserAccountInteractor> configProvider,
      Provider<UserSession> cacheProvider, Provider<ConnectivityMonitor> poolProvider,
      Provider<PersonQueries> serviceProvider, Provider<ProjectRepository> encoderProvider,
      Provider<CategoryRepository> frescoProvider, Provider<TagRepository> decoderProvider) {
    return new ComponentFactory(configProvider, cacheProvider, poolProvider, serviceProvider, encoderProvider, frescoProvider, decoderProvider);
  }

  /**
   * Takes already-resolved dependencies, so callers holding real objects can build a handler
   * without providers.
   */
  public static AccountStartupHandler provideInstance(UserAccountInteractor configProvider,
      UserSession cacheProvider, ConnectivityMonitor poolProvider,
      PersonQueries serviceProvider, ProjectRepository encoderProvider,
      CategoryRepository frescoProvider, TagRepository decoderProvider) {
    // Arguments go by position, so this order has to match the AccountStartupHandler constructor's
    // parameter order.
    return new AccountStartupHandler(configProvider, cacheProvider, poolProvider, serviceProvider, encoderProvider, frescoProvider, decoderProvider);
  }

  @Override
  public AccountStartupHandler get() {
    // Java evaluates these arguments left to right, so each provider is asked exactly once per
    // call, in field order. A provider that creates fresh objects therefore gives every handler
    // its own instance.
    return provideInstance(configProvider.get(), cacheProvider.get(), poolProvider.get(), serviceProvider.get(), encoderProvider.get(), frescoProvider.get(), decoderProvider.get());
  }
}
