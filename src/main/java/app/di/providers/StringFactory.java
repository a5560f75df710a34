/*
 * Supplies a String by passing the value of another String Provider through
 * AccountPreferencesProvider.INSTANCE.toPreferenceKey. The wrapped provider is read again on every
 * get().
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringFactory implements Factory<String> {

    private final Provider<String> stringProvider;

    public StringFactory(Provider<String> string) {
        stringProvider = string;
    }

    @Override
    public String get() {
        return get(stringProvider.get());
    }

    /**
     * The input is passed through AccountPreferencesProvider.INSTANCE.toPreferenceKey. The raw
     * string is never returned as is.
     */
    public static String get(String string) {
        String instance = AccountPreferencesProvider.INSTANCE
                .toPreferenceKey(string);
        // If toPreferenceKey returns null, this throws NullPointerException, so callers of get
        // never receive null.
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    public static StringFactory create(Provider<String> string) {
        return new StringFactory(string);
    }
}
