package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A creation factory for an account type. */
public final class StringValueFactory implements Factory<String> {

    /**
     * Get an instance of the binding.
     */
    public static StringValueFactory getInstance() {

        // The holder class makes the single instance appear on first call.
        return Holder.INSTANCE;
    }

    /**
     * Invoke the provide method.
     */
    public static String provideValue() {

        // The account type string comes straight from AccountModule.instance, fetched per call.
        final String value = AccountModule.INSTANCE.provideAccountType();

        Preconditions.checkNotNullFromProvides(value);

        return value;
    }

    /** {@inheritDoc} */
    @Override
    public String get() {

        return provideValue();
    }

    /** A holder class for the instance of the value factory. */
    private static final class Holder {

        private static final StringValueFactory INSTANCE = new StringValueFactory();
    }
}
