package app.di.modules.account;

/** A creation factory for {@link String}. */
public final class NameProviderFactory implements h.b.c<String> {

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
        final String id = AccountModule.instance.provideSenderId();

        h.b.e_2.d(id);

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
