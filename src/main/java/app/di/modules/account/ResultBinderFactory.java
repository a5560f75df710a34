/*
 * Supplies an AccountFlow with wildcard type arguments. On each get() it reads a
 * ProjectsAccountMapper from its provider and passes it to
 * AccountModule.INSTANCE.provideAccountStoreRepo, with a null check on the result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.account.data.AccountFlow;
import app.account2.ProjectsAccountMapper;

/** A creation factory for {@link AccountFlow}. */
public final class ResultBinderFactory implements Factory<AccountFlow<?, ?>> {

    private final Provider<ProjectsAccountMapper> provider;

    /**
     * Constructor.
     */
    public ResultBinderFactory(final Provider<ProjectsAccountMapper> accountStore) {

        this.provider = accountStore;
    }

    /**
     * Create an instance of the binding.
     */
    public static ResultBinderFactory create(final Provider<ProjectsAccountMapper> accountStore) {

        return new ResultBinderFactory(accountStore);
    }

    /**
     * Invoke the provide method.
     */
    public static AccountFlow<?, ?> provideBinder(final ProjectsAccountMapper accountStore) {

        // The result keeps the wildcard type AccountFlow<?, ?>, so callers of get() receive no
        // concrete type arguments from this factory.
        final AccountFlow<?, ?> binder = AccountModule.INSTANCE.provideAccountStoreRepo(accountStore);

        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(binder);

        return binder;
    }

    /** {@inheritDoc} */
    @Override
    public AccountFlow<?, ?> get() {

        return provideBinder(provider.get());
    }
}
