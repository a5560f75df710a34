/*
 * Yields a String by passing the Context from its provider to HttpModule.INSTANCE.provideUserAgent
 * on each get(), and refuses a null result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

/** A creation factory for name. */
public final class ContextNameFactory implements Factory<String> {

    private final Provider<Context> contextProvider;

    /**
     * Constructor.
     */
    public ContextNameFactory(final Provider<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Invoke the provide method.
     */
    public static String provideName(final Context context) {

        // The string is whatever provideUserAgent derives from this Context, and this static
        // method can also be called directly without a factory instance.
        final String name = HttpModule.INSTANCE.provideUserAgent(context);

        // Throws NullPointerException on a null name.
        Preconditions.checkNotNullFromProvides(name);

        return name;
    }

    /**
     * Create an instance of the binding.
     */
    public static ContextNameFactory create(final Provider<Context> context) {

        return new ContextNameFactory(context);
    }

    /** {@inheritDoc} */
    @Override
    public String get() {

        return provideName(contextProvider.get());
    }
}
