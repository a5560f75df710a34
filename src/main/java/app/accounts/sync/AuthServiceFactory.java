package app.accounts.sync;

import app.account.auth.LoginClient;
import app.account.auth.flow.LaunchpadTokenClient;
import app.account.logout2.SessionManager;
import app.account.prefs.AppFlowDataWriter;
import app.account2.ProjectsAccountMapper;
import app.component.projects.TextEventHandler;
import app.network.ConnectivityMonitor;

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;

import java.util.concurrent.Executor;

/**
 * This keeps providers, not values, so each get() resolves all nine dependencies afresh and builds
 * a new ProjectsAccountInteractor.
 */
public final class AuthServiceFactory implements h.b.c<ProjectsAccountInteractor> {
    /**
     * Field names do not match their types, so go by the generic type. For example,
     * accountProvider supplies the ConnectivityMonitor and lifecycleProvider the SessionManager.
     */
    private final i.a.a<ConnectivityMonitor> accountProvider;
    private final i.a.a<AppFlowDataWriter> settingsProvider;
    private final i.a.a<LaunchpadTokenClient> sessionProvider;
    private final i.a.a<LoginClient<ProjectsAccountResponseData>> responseProvider;
    private final i.a.a<ProjectsAccountMapper> profileProvider;
    private final i.a.a<SessionManager> lifecycleProvider;
    private final i.a.a<Executor> executorProvider;
    private final i.a.a<TextEventHandler> storageProvider;
    /**
     * This is the only plain String dependency. Any String provider wired here compiles, so the
     * compiler cannot tell a wrong binding from the right one.
     */
    private final i.a.a<String> tokenProvider;

    public AuthServiceFactory(i.a.a<ConnectivityMonitor> accountProvider,
                              i.a.a<AppFlowDataWriter> settingsProvider,
                              i.a.a<LaunchpadTokenClient> sessionProvider,
                              i.a.a<LoginClient<ProjectsAccountResponseData>> responseProvider,
                              i.a.a<ProjectsAccountMapper> profileProvider,
                              i.a.a<SessionManager> lifecycleProvider,
                              i.a.a<Executor> executorProvider,
                              i.a.a<TextEventHandler> storageProvider,
                              i.a.a<String> tokenProvider) {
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

    public static AuthServiceFactory create(i.a.a<ConnectivityMonitor> accountProvider,
                                            i.a.a<AppFlowDataWriter> settingsProvider,
                                            i.a.a<LaunchpadTokenClient> sessionProvider,
                                            i.a.a<LoginClient<ProjectsAccountResponseData>> responseProvider,
                                            i.a.a<ProjectsAccountMapper> profileProvider,
                                            i.a.a<SessionManager> lifecycleProvider,
                                            i.a.a<Executor> executorProvider,
                                            i.a.a<TextEventHandler> storageProvider,
                                            i.a.a<String> tokenProvider) {
        return new AuthServiceFactory(accountProvider, settingsProvider, sessionProvider,
                responseProvider, profileProvider, lifecycleProvider,
                executorProvider, storageProvider, tokenProvider);
    }

    /**
     * Arguments pass straight through, in the same order, to the ProjectsAccountInteractor
     * constructor. Reordering must be done in both places together.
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

    @Override // i.a.a
    public ProjectsAccountInteractor get() {
        // Providers are queried left to right on every call. If any of them throws, construction
        // stops before the interactor exists.
        return provideProjectsAccountInteractor(
                accountProvider.get(), settingsProvider.get(), sessionProvider.get(),
                responseProvider.get(), profileProvider.get(), lifecycleProvider.get(),
                executorProvider.get(), storageProvider.get(), tokenProvider.get());
    }
}
