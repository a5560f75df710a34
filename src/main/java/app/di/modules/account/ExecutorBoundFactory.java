package app.di.modules.account;

import app.auth.launchpad.AuthFailureInterceptor;
import java.util.concurrent.Executor;

/** A creation factory for {@link AuthFailureInterceptor}. */
public final class ExecutorBoundFactory implements h.b.c<AuthFailureInterceptor> {

    /**
     * The parameter named authenticator in create() is this same Executor supplier.
     */
    private final i.a.a<Executor> executorProvider;

    /**
     * Constructor.
     */
    public ExecutorBoundFactory(final i.a.a<Executor> executor) {

        this.executorProvider = executor;
    }

    /**
     * Invoke the provide method.
     */
    public static AuthFailureInterceptor provideExecutor(final Executor executor) {

        // Despite the method name, this returns the AuthFailureInterceptor that
        // provideAuthenticator builds from the executor.
        final AuthFailureInterceptor result = HttpModule.INSTANCE.provideAuthenticator(executor);

        h.b.e_2.d(result);

        return result;
    }

    /**
     * Create an instance of the binding.
     */
    public static ExecutorBoundFactory create(final i.a.a<Executor> authenticator) {

        return new ExecutorBoundFactory(authenticator);
    }

    /** {@inheritDoc} */
    @Override
    public AuthFailureInterceptor get() {

        // The executor is read again on every call.
        return provideExecutor(executorProvider.get());
    }
}
