package app.logout;

import app.account.data.AccountFlow;
import app.account.prefs.AppFlowDataWriter;
import app.account.remote.manager.RemoteAccountService;
import app.account.sync.AccountEventSource;
import app.component.projects.TextEventHandler;
import app.login.flow.view.LoginView;

import java.util.concurrent.Executor;

/**
 * A new AccountLogoutHandler is built on each get(). Field names do not match their types, so go
 * by the generic type when wiring; for example, uploadProvider supplies the AccountEventSource.
 */
public final class UploadServiceProvider implements h.b.c<AccountLogoutHandler> {
    private final i.a.a<AccountEventSource> uploadProvider;
    private final i.a.a<RemoteAccountService> queueProvider;
    private final i.a.a<AccountFlow<?, ?>> resultProvider;
    private final i.a.a<AppFlowDataWriter> executorProvider;
    /**
     * This is held as a provider and never resolved with get() in this class. It is handed to
     * h.b.b.a instead, matching the h.a<LoginView> parameter below.
     */
    private final i.a.a<LoginView> preferencesProvider;
    private final i.a.a<Executor> threadProvider;
    private final i.a.a<TextEventHandler> storageProvider;

    public UploadServiceProvider(i.a.a<AccountEventSource> uploadProvider,
                                 i.a.a<RemoteAccountService> queueProvider,
                                 i.a.a<AccountFlow<?, ?>> resultProvider,
                                 i.a.a<AppFlowDataWriter> executorProvider,
                                 i.a.a<LoginView> preferencesProvider,
                                 i.a.a<Executor> threadProvider,
                                 i.a.a<TextEventHandler> storageProvider) {
        this.uploadProvider = uploadProvider;
        this.queueProvider = queueProvider;
        this.resultProvider = resultProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.threadProvider = threadProvider;
        this.storageProvider = storageProvider;
    }

    public static UploadServiceProvider create(i.a.a<AccountEventSource> uploadProvider,
                                               i.a.a<RemoteAccountService> queueProvider,
                                               i.a.a<AccountFlow<?, ?>> resultProvider,
                                               i.a.a<AppFlowDataWriter> executorProvider,
                                               i.a.a<LoginView> preferencesProvider,
                                               i.a.a<Executor> threadProvider,
                                               i.a.a<TextEventHandler> storageProvider) {
        return new UploadServiceProvider(uploadProvider, queueProvider, resultProvider,
                executorProvider, preferencesProvider, threadProvider, storageProvider);
    }

    /**
     * Six dependencies arrive as values, but loginView arrives as h.a<LoginView>, so the handler
     * receives that wrapper rather than a LoginView.
     */
    public static AccountLogoutHandler provideAccountLogoutHandler(AccountEventSource eventSource,
                                                                            RemoteAccountService queueProvider,
                                                                            AccountFlow<?, ?> resultProvider,
                                                                            AppFlowDataWriter executorProvider,
                                                                            h.a<LoginView> loginView,
                                                                            Executor threadProvider,
                                                                            TextEventHandler storageProvider
    ) {
        return new AccountLogoutHandler(eventSource, queueProvider, resultProvider,
                executorProvider, loginView, threadProvider, storageProvider);
    }

    @Override // i.a.a
    public AccountLogoutHandler get() {
        // Arguments are evaluated left to right. preferencesProvider is the one dependency whose
        // get() is not called here; the other six are resolved on every call.
        return provideAccountLogoutHandler(
                uploadProvider.get(), queueProvider.get(), resultProvider.get(),
                executorProvider.get(), h.b.b.a(preferencesProvider), threadProvider.get(), storageProvider.get());
    }
}
