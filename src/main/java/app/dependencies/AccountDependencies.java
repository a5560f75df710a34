/*
 * Lists the account-side services that one component object supplies: the account manager and
 * name, login and token clients, session info, preferences, request processing, and the account
 * and push repositories. One observable Holder keeps the current component, setComponent hands a
 * component to it, and the holder field is the static way to reach it.
 */
package app.dependencies;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import app.account.auth.LoginClient;
import app.account.auth.flow.AuthListenerRegistry;
import app.account.auth.flow.LaunchpadTokenClient;
import app.account.data.AccountFlow;
import app.account.data.SessionInfo;
import app.account.prefs.AppFlowDataStore;
import app.account.prefs.AppFlowDataWriter;
import app.account.remote.manager.RemoteAccountService;
import app.account.sync.AccountEventSource;
import app.account2.ProjectsAccountMapper;
import app.account2.ProjectsAccountRepository;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.lifecycle.ObservableComponent;
import app.preferences.PreferencesProvider;
import app.push2.ProjectsPushRepository;

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.context.RequestManager;

public interface AccountDependencies {
    /**
     * Implicitly public static final, so reading it initializes Holder and its single instance.
     * AppDependencies inherits this field.
     */
    Holder holder = Holder.instance;

    /**
     * Static interface methods are not inherited, so AppDependencies.setComponent is a separate
     * method, and passing a component there does not reach this holder.
     */
    static void setComponent(AccountDependencies component) {
        holder.set(component);
    }

    /**
     * The private constructor leaves instance as the only Holder, and what set does comes from
     * ObservableComponent.
     */
    final class Holder extends ObservableComponent<AccountDependencies> {
        static final Holder instance = new Holder();

        private Holder() {}
    }

    AppFlowDataStore getAppFlowDataStore();

    /**
     * One of several SharedPreferences getters. AppDependencies adds getSharedPreferences and
     * getPreferences, and nothing here requires them to return the same object.
     */
    SharedPreferences getUserPreferences();

    RemoteAccountService getRemoteAccountService();

    /**
     * The wildcards leave AccountFlow's type arguments open, so callers cannot rely on specific
     * types through this getter.
     */
    AccountFlow<?, ?> getAccountFlow();

    LaunchpadTokenClient getLaunchpadTokenClient();

    AccountEventSource getAccountEventSource();

    BroadcastDispatcher<AppEventType> getBroadcastDispatcher();

    AuthListenerRegistry getAuthListenerRegistry();

    SessionInfo getSessionInfo();

    AccountManager getAccountManager();

    /**
     * A plain String, so nothing in this type says whether it can be empty or null.
     */
    String getAccountName();


    DataRequestProcessor getDataRequestProcessor();

    LoginClient<ProjectsAccountResponseData> getLoginClient();

    ProjectsAccountRepository getProjectsAccountRepository();

    ProjectsAccountMapper getProjectsAccountMapper();

    /**
     * Typed as RequestManager whatever the getter's name suggests, so callers get the manager
     * object.
     */
    RequestManager getRequestSettings();

    PreferencesProvider getPreferencesProvider();

    AppFlowDataWriter getAppFlowDataWriter();

    ProjectsPushRepository getProjectsPushRepository();
}
