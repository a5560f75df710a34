/*
 * Creates an AuthFailureInterceptor from an Executor: get() reads the Executor provider, and the
 * static provideAuthenticator passes it to HttpModule.INSTANCE.provideAuthenticator and rejects a
 * null result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.auth.launchpad.AuthFailureInterceptor;
import java.util.concurrent.Executor;

/** A creation factory for {@link AuthFailureInterceptor}. */
public final class ExecutorBoundFactory implements Factory<AuthFailureInterceptor> {

    private final Provider<Executor> executorProvider;

    /**
     * Constructor.
     */
    public ExecutorBoundFactory(final Provider<Executor> executor) {

        this.executorProvider = executor;
    }

    /**
     * Invoke the provide method.
     */
    public static AuthFailureInterceptor provideAuthenticator(final Executor executor) {

        // The executor is handed over unchanged, and this class neither stores nor reuses the
        // interceptor, so every get() asks the module again.
        final AuthFailureInterceptor result = HttpModule.INSTANCE.provideAuthenticator(executor);

        Preconditions.checkNotNullFromProvides(result);

        return result;
    }

    /**
     * Create an instance of the binding.
     */
    public static ExecutorBoundFactory create(final Provider<Executor> authenticator) {

        // The parameter named authenticator is the Executor provider and ends up in
        // executorProvider.
        return new ExecutorBoundFactory(authenticator);
    }

    /** {@inheritDoc} */
    @Override
    public AuthFailureInterceptor get() {

        return provideAuthenticator(executorProvider.get());
    }
}
