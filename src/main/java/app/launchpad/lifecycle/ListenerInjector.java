/*
 * Holds static setters that each place one collaborator into a field of an
 * AccountLifecycleDelegate, the type that ProcessComponent.injectInto takes. Each assignment is
 * direct, with no null check and no ordering rule. A repeated call overwrites the previous value,
 * and a null instance throws NullPointerException.
 */
package app.launchpad.lifecycle;

import app.login.flow.listener.LoginScreenCallback;
import app.account.logout2.SessionManager;
import app.login.session.store.LoginStore;
import app.core.model.AccountPushController;
import app.account.AccountStartupHandler;
import app.analytics.tracking.ResultCallback;
import app.analytics.tracking.StateHolder;
import app.accounts.sync.AuthSession;
import app.logout.cleanup.AccountDataCleaner;

/**
 * Injector required by AccountLifecycleDelegate
 **/
public final class ListenerInjector {

    /**
     * The StateHolder stored here has the type that ProjectsDependencies.stateHolder exposes.
     */
    public static void injectClient(AccountLifecycleDelegate instance, StateHolder client) {
        instance.pendoUserDataProvider = client;
    }

    public static void injectSession(
            AccountLifecycleDelegate instance,
            ResultCallback userPropertiesProvider
    ) {
        instance.pendoUserPropertiesProvider = userPropertiesProvider;
    }

    public static void injectCache(
            AccountLifecycleDelegate instance,
            LoginScreenCallback cache
    ) {
        instance.dataLoginListener = cache;
    }

    public static void injectDownloader(
            AccountLifecycleDelegate instance,
            LoginStore downloader
    ) {
        instance.dataLogoutListener = downloader;
    }

    public static void injectLogger(
            AccountLifecycleDelegate instance,
            SessionManager logger
    ) {
        instance.logoutInteractor = logger;
    }

    /**
     * Like ComponentInjector.injectRepository, this writes an AuthSession into a field named
     * loginInteractor. injectLogger above does the same for a SessionManager and logoutInteractor.
     */
    public static void injectConfig(AccountLifecycleDelegate instance, AuthSession config) {
        instance.loginInteractor = config;
    }

    public static void injectTracker(
            AccountLifecycleDelegate instance,
            AccountDataCleaner tracker
    ) {
        instance.projectsLogoutListener = tracker;
    }

    public static void injectLoader(
            AccountLifecycleDelegate instance,
            AccountPushController loader
    ) {
        instance.configurationListener = loader;
    }

    public static void injectFlags(AccountLifecycleDelegate instance, AccountStartupHandler component) {
        instance.startupDataRefreshInteractor = component;
    }
}
