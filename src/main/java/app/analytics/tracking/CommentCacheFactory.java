/*
 * Supplies AccountAnalyticsConfig objects to the injection graph. create wraps providers for the
 * session info, the app flow data store and a dispatcher of AppEventType broadcasts. get resolves
 * all three on every call and passes them, in that order, to newInstance, which constructs a new
 * config. newInstance can also be called directly with ready values, bypassing the providers.
 */
package app.analytics.tracking;

import app.account.data.SessionInfo;
import app.account.prefs.AppFlowDataStore;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentCacheFactory implements Factory<AccountAnalyticsConfig> {
  private final Provider<SessionInfo> repositoryProvider;

  private final Provider<AppFlowDataStore> dataSourceProvider;

  /**
   * Despite its name, this provider yields the AppEventType broadcast dispatcher, which becomes
   * the third constructor argument.
   */
  private final Provider<BroadcastDispatcher<AppEventType>> settingsProvider;

  public CommentCacheFactory(Provider<SessionInfo> repositoryProvider,
      Provider<AppFlowDataStore> dataSourceProvider,
      Provider<BroadcastDispatcher<AppEventType>> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CommentCacheFactory create(Provider<SessionInfo> repositoryProvider,
      Provider<AppFlowDataStore> dataSourceProvider,
      Provider<BroadcastDispatcher<AppEventType>> settingsProvider) {
    return new CommentCacheFactory(repositoryProvider, dataSourceProvider, settingsProvider);
  }

  public static AccountAnalyticsConfig newInstance(SessionInfo repository,
      AppFlowDataStore dataSource, BroadcastDispatcher<AppEventType> settings) {
    return new AccountAnalyticsConfig(repository, dataSource, settings);
  }

  @Override
  public AccountAnalyticsConfig get() {
    return newInstance(repositoryProvider.get(), dataSourceProvider.get(), settingsProvider.get());
  }
}
