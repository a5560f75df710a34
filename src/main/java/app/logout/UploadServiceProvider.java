package app.logout;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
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
public final class UploadServiceProvider implements Factory<AccountLogoutHandler> {
    private final Provider<AccountEventSource> uploadProvider;
    private final Provider<RemoteAccountService> queueProvider;
    private final Provider<AccountFlow<?, ?>> resultProvider;
    private final Provider<AppFlowDataWriter> executorProvider;
    /**
     * This is held as a provider and never resolved with get() in this class. It is handed to
     * DoubleCheck.lazy instead, matching the Lazy<LoginView> parameter below.
     */
    private final Provider<LoginView> preferencesProvider;
    private final Provider<Executor> threadProvider;
    private final Provider<TextEventHandler> storageProvider;

    public UploadServiceProvider(Provider<AccountEventSource> uploadProvider,
                                 Provider<RemoteAccountService> queueProvider,
                                 Provider<AccountFlow<?, ?>> resultProvider,
                                 Provider<AppFlowDataWriter> executorProvider,
                                 Provider<LoginView> preferencesProvider,
                                 Provider<Executor> threadProvider,
                                 Provider<TextEventHandler> storageProvider) {
        this.uploadProvider = uploadProvider;
        this.queueProvider = queueProvider;
        this.resultProvider = resultProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.threadProvider = threadProvider;
        this.storageProvider = storageProvider;
    }

    public static UploadServiceProvider create(Provider<AccountEventSource> uploadProvider,
                                               Provider<RemoteAccountService> queueProvider,
                                               Provider<AccountFlow<?, ?>> resultProvider,
                                               Provider<AppFlowDataWriter> executorProvider,
                                               Provider<LoginView> preferencesProvider,
                                               Provider<Executor> threadProvider,
                                               Provider<TextEventHandler> storageProvider) {
        return new UploadServiceProvider(uploadProvider, queueProvider, resultProvider,
                executorProvider, preferencesProvider, threadProvider, storageProvider);
    }

    /**
     * Six dependencies arrive as values, but loginView arrives as Lazy<LoginView>, so the handler
     * receives that wrapper rather than a LoginView.
     */
    public static AccountLogoutHandler provideAccountLogoutHandler(AccountEventSource eventSource,
                                                                            RemoteAccountService queueProvider,
                                                                            AccountFlow<?, ?> resultProvider,
                                                                            AppFlowDataWriter executorProvider,
                                                                            Lazy<LoginView> loginView,
                                                                            Executor threadProvider,
                                                                            TextEventHandler storageProvider
    ) {
        return new AccountLogoutHandler(eventSource, queueProvider, resultProvider,
                executorProvider, loginView, threadProvider, storageProvider);
    }

    @Override // javax.inject.Provider
    public AccountLogoutHandler get() {
        // Arguments are evaluated left to right. preferencesProvider is the one dependency whose
        // get() is not called here; the other six are resolved on every call.
        return provideAccountLogoutHandler(
                uploadProvider.get(), queueProvider.get(), resultProvider.get(),
                executorProvider.get(), DoubleCheck.lazy(preferencesProvider), threadProvider.get(), storageProvider.get());
    }
}
