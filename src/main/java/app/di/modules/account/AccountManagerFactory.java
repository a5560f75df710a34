package app.di.modules.account;

import android.accounts.AccountManager;
import android.content.Context;

/** A creation factory for {@link AccountManager}. */
public final class AccountManagerFactory implements h.b.c<AccountManager> {

    /**
     * The Context is fetched on each get() and passed unchanged to AccountModule.instance.
     */
    private final i.a.a<Context> contextProvider;

    /**
     * Constructor.
     */
    public AccountManagerFactory(final i.a.a<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Invoke the provide method.
     */
    public static AccountManager provideAccountManager(final Context context) {

        final AccountManager repository = AccountModule.instance.provideAccountManager(context);

        h.b.e_2.d(repository);

        return repository;
    }

    /**
     * Create a new instance of the binding.
     */
    public static AccountManagerFactory create(final i.a.a<Context> context) {

        return new AccountManagerFactory(context);
    }

    /** {@inheritDoc} */
    @Override
    public AccountManager get() {

        // Nothing is kept in this class, so every call reaches provideAccountManager again.
        return provideAccountManager(contextProvider.get());
    }
}
