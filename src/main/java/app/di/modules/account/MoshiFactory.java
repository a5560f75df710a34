package app.di.modules.account;

import com.squareup.moshi.Moshi;

/** A creation factory for {@link Moshi}. */
public final class MoshiFactory implements h.b.c<Moshi> {

    /**
     * Get the singleton instance of the binding factory.
     */
    public static MoshiFactory getInstance() {

        // The holder class makes the single factory instance appear on first use.
        return Holder.INSTANCE;
    }

    /**
     * Invoke the provide method.
     */
    public static Moshi provideMoshi() {

        // Each call asks AppModule for a Moshi, and nothing is cached in this class.
        final Moshi moshi = HttpModule.INSTANCE.provideMoshi();

        h.b.e_2.d(moshi);

        return moshi;
    }

    /** {@inheritDoc} */
    @Override
    public Moshi get() {

        return provideMoshi();
    }

    /** A holder class for the binding instance. */
    private static final class Holder {

        private static final MoshiFactory INSTANCE = new MoshiFactory();
    }
}
