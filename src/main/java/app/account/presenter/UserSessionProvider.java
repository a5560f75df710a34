package app.account.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.account.data.SessionInfo;
import app.account.prefs.AppFlowDataStore;
import app.account.switcher.PendingAccountGuard;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;

/**
 * Builds a new AccountSessionPresenter on every get(); nothing is cached between calls.
 */
public final class UserSessionProvider implements Factory<AccountSessionPresenter> {
    private final Provider<BroadcastDispatcher<AppEventType>> cacheProvider;
    private final Provider<PendingAccountGuard> accountProvider;
    private final Provider<SessionInfo> sessionProvider;
    private final Provider<AppFlowDataStore> userProvider;

    /**
     * Parameter order differs from field declaration order. The create and newInstance methods
     * follow this parameter order, so callers must pass arguments in this position order.
     */
    public UserSessionProvider(Provider<SessionInfo> sessionProvider, Provider<AppFlowDataStore> userProvider, Provider<PendingAccountGuard> accountProvider, Provider<BroadcastDispatcher<AppEventType>> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.accountProvider = accountProvider;
        this.cacheProvider = cacheProvider;
    }

    public static UserSessionProvider create(Provider<SessionInfo> sessionProvider, Provider<AppFlowDataStore> userProvider, Provider<PendingAccountGuard> accountProvider, Provider<BroadcastDispatcher<AppEventType>> cacheProvider) {
        return new UserSessionProvider(sessionProvider, userProvider, accountProvider, cacheProvider);
    }

    public static AccountSessionPresenter newInstance(SessionInfo sessionInfo, AppFlowDataStore appFlowDataStore, PendingAccountGuard pendingAccountGuard, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        return new AccountSessionPresenter(sessionInfo, appFlowDataStore, pendingAccountGuard, broadcastDispatcher);
    }

    @Override
    public AccountSessionPresenter get() {
        // cacheProvider supplies the BroadcastDispatcher here, userProvider the AppFlowDataStore
        // and accountProvider the PendingAccountGuard, whatever the field names suggest.
        return newInstance(this.sessionProvider.get(), this.userProvider.get(), this.accountProvider.get(), this.cacheProvider.get());
    }
}
