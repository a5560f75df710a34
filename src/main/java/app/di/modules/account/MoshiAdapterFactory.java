package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import retrofit2.Converter;

/** A creation factory for the converter built from {@link Moshi}. */
public final class MoshiAdapterFactory implements Factory<Converter.Factory> {

    /**
     * Read again on every get(), so each call may see a different Moshi unless the provider itself
     * reuses one.
     */
    private final Provider<Moshi> provider;

    /**
     * Constructor.
     */
    public MoshiAdapterFactory(final Provider<Moshi> binding) {

        this.provider = binding;
    }

    /**
     * Create an instance of {@link MoshiAdapterFactory}.
     */
    public static MoshiAdapterFactory create(final Provider<Moshi> binding) {

        return new MoshiAdapterFactory(binding);
    }

    /**
     * Invoke the provide method.
     */
    public static Converter.Factory provideAdapter(final Moshi binding) {

        final Converter.Factory factory = HttpModule.INSTANCE.provideMoshiConverterFactory(binding);

        Preconditions.checkNotNullFromProvides(factory);

        return factory;
    }

    /** {@inheritDoc} */
    @Override
    public Converter.Factory get() {

        // Nothing is cached here; each call asks AppModule for a converter anew.
        return provideAdapter(provider.get());
    }
}
