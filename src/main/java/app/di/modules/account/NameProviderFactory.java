package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A creation factory for {@link String}. */
public final class NameProviderFactory implements Factory<String> {

    /**
     * Get the binding instance of {@link NameProviderFactory}.
     */
    public static NameProviderFactory getInstance() {

        // Created once through the holder class, when getInstance is first called.
        return Holder.INSTANCE;
    }

    /**
     * Invoke the provide method.
     */
    public static String provideName() {

        // The returned string is exactly what provideSenderId yields, and it is fetched again on
        // every call.
        final String id = AccountModule.INSTANCE.provideSenderId();

        Preconditions.checkNotNullFromProvides(id);

        return id;
    }

    /** {@inheritDoc} */
    @Override
    public String get() {

        return provideName();
    }

    /** A holder class for the {@link NameProviderFactory} instance. */
    private static final class Holder {

        private static final NameProviderFactory INSTANCE = new NameProviderFactory();
    }
}
