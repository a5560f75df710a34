package app.api.json;

import com.squareup.moshi.Moshi;

public final class MoshiConverterFactoryProvider implements h.b.c<MoshiConverterFactory> {

    private final i.a.a<Moshi> moshiProvider;

    public MoshiConverterFactoryProvider(i.a.a<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    public static MoshiConverterFactoryProvider create(i.a.a<Moshi> moshiProvider) {
        return new MoshiConverterFactoryProvider(moshiProvider);
    }

    public static MoshiConverterFactory newInstance(Moshi moshi) {
        return new MoshiConverterFactory(moshi);
    }

    /**
     * Every call asks the Moshi provider again and returns a new factory; nothing here caches
     * either.
     */
    @Override public MoshiConverterFactory get() {
        return newInstance(moshiProvider.get());
    }
}
