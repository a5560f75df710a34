package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

/** A creation factory for {@link Moshi}. */
public final class MoshiFactory implements Factory<Moshi> {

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

        Preconditions.checkNotNullFromProvides(moshi);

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
