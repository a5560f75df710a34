package app.di.modules.account;

import app.account.data.AccountFlow;
import app.account2.ProjectsAccountMapper;

/** A creation factory for {@link AccountFlow}. */
public final class ResultBinderFactory implements h.b.c<AccountFlow<?, ?>> {

    /**
     * The mapper supplier is read on every get() and passed to provideAccountStoreRepo.
     */
    private final i.a.a<ProjectsAccountMapper> provider;

    /**
     * Constructor.
     */
    public ResultBinderFactory(final i.a.a<ProjectsAccountMapper> accountStore) {

        this.provider = accountStore;
    }

    /**
     * Create an instance of the binding.
     */
    public static ResultBinderFactory create(final i.a.a<ProjectsAccountMapper> accountStore) {

        return new ResultBinderFactory(accountStore);
    }

    /**
     * Invoke the provide method.
     */
    public static AccountFlow<?, ?> provideBinder(final ProjectsAccountMapper accountStore) {

        // The wildcard type arguments mean callers of this binding only see AccountFlow<?, ?>.
        final AccountFlow<?, ?> binder = AccountModule.instance.provideAccountStoreRepo(accountStore);

        h.b.e_2.d(binder);

        return binder;
    }

    /** {@inheritDoc} */
    @Override
    public AccountFlow<?, ?> get() {

        // No instance is held here, so each call builds through AccountModule.instance again.
        return provideBinder(provider.get());
    }
}
