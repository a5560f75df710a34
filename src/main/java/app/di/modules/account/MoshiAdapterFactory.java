package app.di.modules.account;

import com.squareup.moshi.Moshi;
import retrofit2.Converter;

/** A creation factory for the converter built from {@link Moshi}. */
public final class MoshiAdapterFactory implements h.b.c<Converter.Factory> {

    /**
     * Read again on every get(), so each call may see a different Moshi unless the provider itself
     * reuses one.
     */
    private final i.a.a<Moshi> provider;

    /**
     * Constructor.
     */
    public MoshiAdapterFactory(final i.a.a<Moshi> binding) {

        this.provider = binding;
    }

    /**
     * Create an instance of {@link MoshiAdapterFactory}.
     */
    public static MoshiAdapterFactory create(final i.a.a<Moshi> binding) {

        return new MoshiAdapterFactory(binding);
    }

    /**
     * Invoke the provide method.
     */
    public static Converter.Factory provideAdapter(final Moshi binding) {

        final Converter.Factory factory = HttpModule.INSTANCE.provideMoshiConverterFactory(binding);

        h.b.e_2.d(factory);

        return factory;
    }

    /** {@inheritDoc} */
    @Override
    public Converter.Factory get() {

        // Nothing is cached here; each call asks AppModule for a converter anew.
        return provideAdapter(provider.get());
    }
}
