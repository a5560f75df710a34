/*
 * Produces a ConnectivityMonitor for a Context: get() reads the Context provider, and the static
 * provideNetworkStateProvider delegates to the HttpModule.INSTANCE method of the same name and
 * rejects null.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import app.network.ConnectivityMonitor;

/** A creation factory for {@link ConnectivityMonitor}. */
public final class ContextTokenFactory implements Factory<ConnectivityMonitor> {

    private final Provider<Context> contextProvider;

    /**
     * Constructor.
     */
    public ContextTokenFactory(final Provider<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Create an instance of this binding.
     */
    public static ContextTokenFactory create(final Provider<Context> context) {

        return new ContextTokenFactory(context);
    }

    /**
     * Invoke the provide method.
     */
    public static ConnectivityMonitor provideNetworkStateProvider(final Context context) {

        // The Context is passed unchanged, and every get() reaches the module again, so any reuse
        // of one monitor depends on the module or the component, not on this class.
        final ConnectivityMonitor token = HttpModule.INSTANCE.provideNetworkStateProvider(context);

        Preconditions.checkNotNullFromProvides(token);

        return token;
    }

    /** {@inheritDoc} */
    @Override
    public ConnectivityMonitor get() {

        return provideNetworkStateProvider(contextProvider.get());
    }
}
