/*
 * Dagger factory that builds a ProjectsAccountInteractor from nine dependencies. get() resolves
 * every provider on each call and passes the values, in declaration order, to the static
 * provideProjectsAccountInteractor. That method constructs a new interactor each time, so this
 * class never reuses an instance. Any reuse has to come from how the component scopes this
 * binding. The constructor and create() only store providers, so building the factory resolves
 * nothing.
 */
package app.accounts.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.account.auth.LoginClient;
import app.account.auth.flow.LaunchpadTokenClient;
import app.account.logout2.SessionManager;
import app.account.prefs.AppFlowDataWriter;
import app.account2.ProjectsAccountMapper;
import app.component.projects.TextEventHandler;
import app.network.ConnectivityMonitor;

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;

import java.util.concurrent.Executor;

public final class AuthServiceFactory implements Factory<ProjectsAccountInteractor> {
    /**
     * Field names do not follow their types: this field supplies the ConnectivityMonitor,
     * settingsProvider the AppFlowDataWriter, sessionProvider the LaunchpadTokenClient, and so on.
     * Go by the declared type, not the name.
     */
    private final Provider<ConnectivityMonitor> accountProvider;
    private final Provider<AppFlowDataWriter> settingsProvider;
    private final Provider<LaunchpadTokenClient> sessionProvider;
    private final Provider<LoginClient<ProjectsAccountResponseData>> responseProvider;
    private final Provider<ProjectsAccountMapper> profileProvider;
    private final Provider<SessionManager> lifecycleProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<TextEventHandler> storageProvider;
    /**
     * The only dependency typed as a plain String. Whatever binding supplies it is resolved again
     * on every get().
     */
    private final Provider<String> tokenProvider;

    /**
     * All nine provider types differ, so swapping two arguments fails to compile rather than
     * miswiring silently. No argument is null-checked, so a null provider fails only when get()
     * runs.
     */
    public AuthServiceFactory(Provider<ConnectivityMonitor> accountProvider,
                              Provider<AppFlowDataWriter> settingsProvider,
                              Provider<LaunchpadTokenClient> sessionProvider,
                              Provider<LoginClient<ProjectsAccountResponseData>> responseProvider,
                              Provider<ProjectsAccountMapper> profileProvider,
                              Provider<SessionManager> lifecycleProvider,
                              Provider<Executor> executorProvider,
                              Provider<TextEventHandler> storageProvider,
                              Provider<String> tokenProvider) {
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.responseProvider = responseProvider;
        this.profileProvider = profileProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.tokenProvider = tokenProvider;
    }

    public static AuthServiceFactory create(Provider<ConnectivityMonitor> accountProvider,
                                            Provider<AppFlowDataWriter> settingsProvider,
                                            Provider<LaunchpadTokenClient> sessionProvider,
                                            Provider<LoginClient<ProjectsAccountResponseData>> responseProvider,
                                            Provider<ProjectsAccountMapper> profileProvider,
                                            Provider<SessionManager> lifecycleProvider,
                                            Provider<Executor> executorProvider,
                                            Provider<TextEventHandler> storageProvider,
                                            Provider<String> tokenProvider) {
        return new AuthServiceFactory(accountProvider, settingsProvider, sessionProvider,
                responseProvider, profileProvider, lifecycleProvider,
                executorProvider, storageProvider, tokenProvider);
    }

    /**
     * Static, so a caller that already holds resolved values can build the interactor without a
     * factory object. Arguments go to the interactor constructor in the order received, and each
     * call returns a new instance.
     */
    public static ProjectsAccountInteractor provideProjectsAccountInteractor(
            ConnectivityMonitor accountProvider,
            AppFlowDataWriter settingsProvider,
            LaunchpadTokenClient sessionProvider,
            LoginClient<ProjectsAccountResponseData> responseProvider,
            ProjectsAccountMapper profileProvider,
            SessionManager lifecycleProvider,
            Executor executorProvider,
            TextEventHandler storageProvider,
            String tokenProvider) {
        return new ProjectsAccountInteractor(
                accountProvider, settingsProvider, sessionProvider, responseProvider,
                profileProvider, lifecycleProvider, executorProvider, storageProvider, tokenProvider);
    }

    @Override // javax.inject.Provider
    public ProjectsAccountInteractor get() {
        // Each provider's get() runs once per call, left to right. If one throws, the later ones
        // are not resolved and no interactor is built.
        return provideProjectsAccountInteractor(
                accountProvider.get(), settingsProvider.get(), sessionProvider.get(),
                responseProvider.get(), profileProvider.get(), lifecycleProvider.get(),
                executorProvider.get(), storageProvider.get(), tokenProvider.get());
    }
}
