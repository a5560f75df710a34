/*
 * Supplies SharedPreferences looked up by
 * AccountPreferencesProvider.INSTANCE.getAccountPreferences from a Context and a name. When the
 * instance get() runs, it reads each of these from its own Provider.
 */
package app.di.providers;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Instantiates a SharedPreferences object using a name.
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {

    public static PreferencesFactory create(
            Provider<Context> context,
            Provider<String> name
    ) {
        return new PreferencesFactory(context, name);
    }

    /**
     * The preferences come from AccountPreferencesProvider.INSTANCE, selected by the given name.
     */
    public static SharedPreferences get(Context context, String name) {
        SharedPreferences instance = AccountPreferencesProvider.INSTANCE
                .getAccountPreferences(context, name);
        // A null lookup result throws NullPointerException here and is never returned.
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    private final Provider<Context> contextProvider;

    private final Provider<String> nameProvider;

    public PreferencesFactory(Provider<Context> context, Provider<String> name) {
        contextProvider = context;
        nameProvider = name;
    }

    @Override
    public SharedPreferences get() {
        // Both providers are resolved again on every call, the context before the name, so a
        // provider that yields a new value each time gives a fresh lookup.
        return get(contextProvider.get(), nameProvider.get());
    }
}
