package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.account.format.AccountDisplayNames;

/** A creation factory for {@link AccountDisplayNames}. */
public final class ConfigProviderFactory implements Factory<AccountDisplayNames> {

    /**
     * Get the binding instance of {@link ConfigProviderFactory}.
     */
    public static ConfigProviderFactory getInstance() {

        // Holder delays creating the factory until first use, and the JVM initializes Holder only
        // once, even with concurrent callers.
        return Holder.INSTANCE;
    }

    /**
     * Invoke the provide method.
     */
    public static AccountDisplayNames provideConfig() {

        final AccountDisplayNames provider = AccountModule.INSTANCE.provideAccountKeyGenerator();

        Preconditions.checkNotNullFromProvides(provider);

        return provider;
    }

    /** {@inheritDoc} */
    @Override
    public AccountDisplayNames get() {

        // There are no dependencies, so get() only forwards to the static method.
        return provideConfig();
    }

    /** A holder class for the {@link ConfigProviderFactory} instance. */
    private static final class Holder {

        private static final ConfigProviderFactory INSTANCE = new ConfigProviderFactory();
    }
}
