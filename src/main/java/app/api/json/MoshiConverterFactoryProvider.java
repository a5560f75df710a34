/*
 * Supplies a MoshiConverterFactory built from whatever Moshi the provider returns. get creates a
 * new factory each time, while the static create and newInstance let callers build the factory or
 * its product without an instance.
 */
package app.api.json;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;

public final class MoshiConverterFactoryProvider implements Factory<MoshiConverterFactory> {

    private final Provider<Moshi> moshiProvider;

    public MoshiConverterFactoryProvider(Provider<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    public static MoshiConverterFactoryProvider create(Provider<Moshi> moshiProvider) {
        return new MoshiConverterFactoryProvider(moshiProvider);
    }

    public static MoshiConverterFactory newInstance(Moshi moshi) {
        return new MoshiConverterFactory(moshi);
    }

    @Override public MoshiConverterFactory get() {
        return newInstance(moshiProvider.get());
    }
}
