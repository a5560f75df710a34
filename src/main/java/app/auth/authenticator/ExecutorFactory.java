/*
 * Supplies an Executor from AuthenticatorConfig.createExecutor, either through create() and the
 * instance get() or through the static get, which takes the config directly.
 */
package app.auth.authenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory<Executor> {

    public static ExecutorFactory create(AuthenticatorConfig authenticatorConfig) {
        return new ExecutorFactory(authenticatorConfig);
    }

    public static Executor get(AuthenticatorConfig authenticatorConfig) {
        // createExecutor runs on every call and nothing here keeps its result; a null return
        // throws NullPointerException at the check below.
        Executor executor = authenticatorConfig.createExecutor();
        Preconditions.checkNotNullFromProvides(executor);
        return executor;
    }

    private final AuthenticatorConfig config;

    public ExecutorFactory(AuthenticatorConfig authenticatorConfig) {
        config = authenticatorConfig;
    }

    @Override
    public Executor get() {
        return get(config);
    }
}
