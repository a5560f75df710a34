/*
 * Builds a Cipher2 from a Context: get() pulls the Context from its provider, and the static
 * provideDependency passes it to AccountModule.INSTANCE.provideCredentialsStore and rejects a null
 * result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import app.crypto.Cipher2;

/** A creation factory for {@link Cipher2}. */
public final class ContextDependencyFactory implements Factory<Cipher2> {

    private final Provider<Context> contextProvider;

    /**
     * Constructor.
     */
    public ContextDependencyFactory(final Provider<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Create an instance of the binding.
     */
    public static ContextDependencyFactory create(final Provider<Context> context) {

        return new ContextDependencyFactory(context);
    }

    /**
     * Invoke the provide method.
     */
    public static Cipher2 provideDependency(final Context context) {

        final Cipher2 store = AccountModule.INSTANCE.provideCredentialsStore(context);

        // A null from provideCredentialsStore makes this throw NullPointerException instead of
        // reaching the caller.
        Preconditions.checkNotNullFromProvides(store);

        return store;
    }

    /** {@inheritDoc} */
    @Override
    public Cipher2 get() {

        // Nothing is cached here, so every get() reaches the module again.
        return provideDependency(contextProvider.get());
    }
}
