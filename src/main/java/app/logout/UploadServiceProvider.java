/*
 * Dagger factory that wires seven dependencies into an AccountLogoutHandler. Six are resolved to
 * values on every get(). The LoginView provider is instead wrapped by DoubleCheck.lazy, so the
 * LoginView is obtained only when the handler first calls get() on that Lazy, and then at most
 * once for that Lazy. The deferral also delays any failure in resolving the LoginView until that
 * first call, rather than when the handler is constructed. Each get() wraps the provider anew,
 * unless the provider is already a Lazy, which DoubleCheck.lazy returns unchanged.
 */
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
 * A new AccountLogoutHandler is built on each get().
 */
public final class UploadServiceProvider implements Factory<AccountLogoutHandler> {
    /**
     * Resolved on every get(), like the other providers except loginViewProvider.
     */
    private final Provider<AccountEventSource> accountEventSourceProvider;
    private final Provider<RemoteAccountService> remoteAccountServiceProvider;
    /**
     * The wildcards mean this factory accepts an AccountFlow with any type arguments and never
     * inspects them.
     */
    private final Provider<AccountFlow<?, ?>> accountFlowProvider;
    private final Provider<AppFlowDataWriter> appFlowDataWriterProvider;
    /**
     * This is held as a provider and never resolved with get() in this class. It is handed to
     * DoubleCheck.lazy instead, matching the Lazy<LoginView> parameter below.
     */
    private final Provider<LoginView> loginViewProvider;
    /**
     * Named for threads but typed as an Executor; it is handed to the handler unchanged.
     */
    private final Provider<Executor> threadProvider;
    private final Provider<TextEventHandler> textEventHandlerProvider;

    /**
     * Stores the providers without resolving any of them. All seven types differ, so swapped
     * arguments fail to compile. A null provider is not rejected here; it fails with
     * NullPointerException only when get() runs.
     */
    public UploadServiceProvider(Provider<AccountEventSource> accountEventSourceProvider,
                                 Provider<RemoteAccountService> remoteAccountServiceProvider,
                                 Provider<AccountFlow<?, ?>> accountFlowProvider,
                                 Provider<AppFlowDataWriter> appFlowDataWriterProvider,
                                 Provider<LoginView> loginViewProvider,
                                 Provider<Executor> threadProvider,
                                 Provider<TextEventHandler> textEventHandlerProvider) {
        this.accountEventSourceProvider = accountEventSourceProvider;
        this.remoteAccountServiceProvider = remoteAccountServiceProvider;
        this.accountFlowProvider = accountFlowProvider;
        this.appFlowDataWriterProvider = appFlowDataWriterProvider;
        this.loginViewProvider = loginViewProvider;
        this.threadProvider = threadProvider;
        this.textEventHandlerProvider = textEventHandlerProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It keeps the same parameter order, which
     * must stay aligned with the fields.
     */
    public static UploadServiceProvider create(Provider<AccountEventSource> accountEventSourceProvider,
                                               Provider<RemoteAccountService> remoteAccountServiceProvider,
                                               Provider<AccountFlow<?, ?>> accountFlowProvider,
                                               Provider<AppFlowDataWriter> appFlowDataWriterProvider,
                                               Provider<LoginView> loginViewProvider,
                                               Provider<Executor> threadProvider,
                                               Provider<TextEventHandler> textEventHandlerProvider) {
        return new UploadServiceProvider(accountEventSourceProvider, remoteAccountServiceProvider, accountFlowProvider,
                appFlowDataWriterProvider, loginViewProvider, threadProvider, textEventHandlerProvider);
    }

    /**
     * Six dependencies arrive as values, but loginView arrives as Lazy<LoginView>, so the handler
     * receives that wrapper rather than a LoginView.
     */
    public static AccountLogoutHandler provideAccountLogoutHandler(AccountEventSource eventSource,
                                                                            RemoteAccountService remoteAccountServiceProvider,
                                                                            AccountFlow<?, ?> accountFlowProvider,
                                                                            AppFlowDataWriter appFlowDataWriterProvider,
                                                                            Lazy<LoginView> loginView,
                                                                            Executor threadProvider,
                                                                            TextEventHandler textEventHandlerProvider
    ) {
        // The Lazy wrapper is forwarded as is: provideAccountLogoutHandler never calls
        // loginView.get(), so the handler decides when the LoginView is resolved.
        return new AccountLogoutHandler(eventSource, remoteAccountServiceProvider, accountFlowProvider,
                appFlowDataWriterProvider, loginView, threadProvider, textEventHandlerProvider);
    }

    @Override // javax.inject.Provider
    public AccountLogoutHandler get() {
        // Arguments are evaluated left to right. loginViewProvider is the one dependency whose
        // get() is not called here; the other six are resolved on every call.
        return provideAccountLogoutHandler(
                accountEventSourceProvider.get(), remoteAccountServiceProvider.get(), accountFlowProvider.get(),
                appFlowDataWriterProvider.get(), DoubleCheck.lazy(loginViewProvider), threadProvider.get(), textEventHandlerProvider.get());
    }
}
