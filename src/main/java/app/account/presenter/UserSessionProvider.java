/*
 * Builds AccountSessionPresenter instances through Dagger's Factory contract. The four Provider
 * fields are only read inside get(), so each call asks every Provider for a value again and
 * constructs a new presenter; nothing is cached here. create() wraps the providers in a factory.
 * newInstance() takes already-resolved values and is the single place the presenter constructor is
 * called, so get() and direct callers share one argument order.
 */
package app.account.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.account.data.SessionInfo;
import app.account.prefs.AppFlowDataStore;
import app.account.switcher.PendingAccountGuard;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;

public final class UserSessionProvider implements Factory<AccountSessionPresenter> {
    private final Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider;
    private final Provider<PendingAccountGuard> pendingAccountGuardProvider;
    private final Provider<SessionInfo> sessionProvider;
    private final Provider<AppFlowDataStore> appFlowDataStoreProvider;

    /**
     * Parameter order here (session, data store, guard, dispatcher) must match create() and
     * newInstance(); the differing field declaration order has no effect.
     */
    public UserSessionProvider(Provider<SessionInfo> sessionProvider, Provider<AppFlowDataStore> appFlowDataStoreProvider, Provider<PendingAccountGuard> pendingAccountGuardProvider, Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
        this.sessionProvider = sessionProvider;
        this.appFlowDataStoreProvider = appFlowDataStoreProvider;
        this.pendingAccountGuardProvider = pendingAccountGuardProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static UserSessionProvider create(Provider<SessionInfo> sessionProvider, Provider<AppFlowDataStore> appFlowDataStoreProvider, Provider<PendingAccountGuard> pendingAccountGuardProvider, Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
        return new UserSessionProvider(sessionProvider, appFlowDataStoreProvider, pendingAccountGuardProvider, dispatcherProvider);
    }

    public static AccountSessionPresenter newInstance(SessionInfo sessionInfo, AppFlowDataStore appFlowDataStore, PendingAccountGuard pendingAccountGuard, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        return new AccountSessionPresenter(sessionInfo, appFlowDataStore, pendingAccountGuard, broadcastDispatcher);
    }

    @Override
    public AccountSessionPresenter get() {
        return newInstance(this.sessionProvider.get(), this.appFlowDataStoreProvider.get(), this.pendingAccountGuardProvider.get(), this.dispatcherProvider.get());
    }
}
