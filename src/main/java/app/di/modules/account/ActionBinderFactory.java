package app.di.modules.account;

import app.account.remote.manager.RemoteAccountService;
import app.account.remote.manager.RemoteAccountWriter;

/** A creation factory for {@link RemoteAccountService}. */
public final class ActionBinderFactory implements h.b.c<RemoteAccountService> {

    /**
     * The writer supplier is read on every get() and passed to provideTokenRepo.
     */
    private final i.a.a<RemoteAccountWriter> provider;

    /**
     * Constructor.
     */
    public ActionBinderFactory(final i.a.a<RemoteAccountWriter> repository) {

        this.provider = repository;
    }

    /**
     * Create an instance of this binding.
     */
    public static ActionBinderFactory create(final i.a.a<RemoteAccountWriter> repository) {

        return new ActionBinderFactory(repository);
    }

    /**
     * Invoke the provide method.
     */
    public static RemoteAccountService provideAction(final RemoteAccountWriter repository) {

        // The provideTokenRepo result is exposed under the RemoteAccountService type, whatever the
        // method name says.
        final RemoteAccountService action = AccountModule.instance.provideTokenRepo(repository);

        h.b.e_2.d(action);

        return action;
    }

    /** {@inheritDoc} */
    @Override
    public RemoteAccountService get() {

        // Nothing is cached here, so each call delegates again.
        return provideAction(provider.get());
    }
}
