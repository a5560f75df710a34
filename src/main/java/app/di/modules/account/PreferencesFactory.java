/*
 * Supplies SharedPreferences for a Context: get() reads the Context provider, and the static
 * providePreferences delegates to RequestModule.INSTANCE.providePreferences and rejects null.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

/** A creation factory for {@link SharedPreferences}. */
public final class PreferencesFactory implements Factory<SharedPreferences> {

    private final Provider<Context> contextProvider;

    /**
     * Constructor.
     */
    public PreferencesFactory(final Provider<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Create an instance of the binding.
     */
    public static PreferencesFactory create(final Provider<Context> context) {

        return new PreferencesFactory(context);
    }

    /**
     * Invoke the provide method.
     */
    public static SharedPreferences providePreferences(final Context context) {

        // The module decides from this Context which preferences are returned, and nothing here
        // names a file or a mode.
        final SharedPreferences preferences = RequestModule.INSTANCE.providePreferences(context);

        Preconditions.checkNotNullFromProvides(preferences);

        return preferences;
    }

    /** {@inheritDoc} */
    @Override
    public SharedPreferences get() {

        // There is one module call per get(), with no caching here.
        return providePreferences(contextProvider.get());
    }
}
