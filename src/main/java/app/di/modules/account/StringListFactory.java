package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

/** A creation factory for the auth token types. */
public final class StringListFactory implements Factory<List<String>> {

    /**
     * Get the binding instance of {@link StringListFactory}.
     */
    public static StringListFactory getInstance() {

        // The single instance is created lazily through Holder, at most once.
        return Holder.INSTANCE;
    }

    /**
     * Invoke the provide method.
     */
    public static List<String> provideList() {

        // The module's list is returned as is; this class makes no copy of it.
        final List<String> list = AccountModule.INSTANCE.provideAuthTokenTypes();

        Preconditions.checkNotNullFromProvides(list);

        return list;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> get() {

        return provideList();
    }

    /** A holder class for the binding instance. */
    private static final class Holder {

        private static final StringListFactory INSTANCE = new StringListFactory();
    }
}
