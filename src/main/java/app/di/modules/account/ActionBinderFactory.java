/*
 * Supplies a RemoteAccountService by reading a RemoteAccountWriter from the injected provider on
 * every get() and handing it to AccountModule.INSTANCE.provideTokenRepo, with a null check on the
 * result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.account.remote.manager.RemoteAccountService;
import app.account.remote.manager.RemoteAccountWriter;

/** A creation factory for {@link RemoteAccountService}. */
public final class ActionBinderFactory implements Factory<RemoteAccountService> {

    private final Provider<RemoteAccountWriter> provider;

    /**
     * Constructor.
     */
    public ActionBinderFactory(final Provider<RemoteAccountWriter> repository) {

        this.provider = repository;
    }

    /**
     * Create an instance of this binding.
     */
    public static ActionBinderFactory create(final Provider<RemoteAccountWriter> repository) {

        return new ActionBinderFactory(repository);
    }

    /**
     * Invoke the provide method.
     */
    public static RemoteAccountService provideAction(final RemoteAccountWriter repository) {

        // The writer goes to provideTokenRepo unchanged, and this class keeps no instance, so each
        // call yields whatever the module returns for that writer.
        final RemoteAccountService action = AccountModule.INSTANCE.provideTokenRepo(repository);

        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(action);

        return action;
    }

    /** {@inheritDoc} */
    @Override
    public RemoteAccountService get() {

        return provideAction(provider.get());
    }
}
