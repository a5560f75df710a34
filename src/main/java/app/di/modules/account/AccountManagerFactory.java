package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.accounts.AccountManager;
import android.content.Context;

/** A creation factory for {@link AccountManager}. */
public final class AccountManagerFactory implements Factory<AccountManager> {

    /**
     * The Context is fetched on each get() and passed unchanged to AccountModule.INSTANCE.
     */
    private final Provider<Context> contextProvider;

    /**
     * Constructor.
     */
    public AccountManagerFactory(final Provider<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Invoke the provide method.
     */
    public static AccountManager provideAccountManager(final Context context) {

        final AccountManager repository = AccountModule.INSTANCE.provideAccountManager(context);

        Preconditions.checkNotNullFromProvides(repository);

        return repository;
    }

    /**
     * Create a new instance of the binding.
     */
    public static AccountManagerFactory create(final Provider<Context> context) {

        return new AccountManagerFactory(context);
    }

    /** {@inheritDoc} */
    @Override
    public AccountManager get() {

        // Nothing is kept in this class, so every call reaches provideAccountManager again.
        return provideAccountManager(contextProvider.get());
    }
}
