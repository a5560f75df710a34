/*
 * Dagger-style factory that builds a fresh DraftRepositoryImpl each time get() is called. The
 * constructor stores four providers. get() queries each of them once and hands the results to
 * provideInstance, which calls the package-private constructor. create() is a static wrapper over
 * the constructor. provideInstance can also be called directly when the processor, draft cache,
 * encoder and converter factory are already resolved.
 */
package app.draft.store3;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.converter.ConverterFactory;
import app.converter.Encoder;
import draft.storage.DraftCache;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class DraftRepositoryFactory implements Factory<DraftRepositoryImpl> {
    private final Provider<DataRequestProcessor> processorProvider;
    private final Provider<DraftCache> draftCacheProvider;
    private final Provider<Encoder> encoderProvider;
    private final Provider<ConverterFactory> serializerFactoryProvider;

    public DraftRepositoryFactory(Provider<DataRequestProcessor> processorProvider, Provider<DraftCache> draftCacheProvider,
                                  Provider<Encoder> encoderProvider, Provider<ConverterFactory> serializerFactoryProvider) {
        this.processorProvider = processorProvider;
        this.draftCacheProvider = draftCacheProvider;
        this.encoderProvider = encoderProvider;
        this.serializerFactoryProvider = serializerFactoryProvider;
    }

    public static DraftRepositoryFactory create(Provider<DataRequestProcessor> processorProvider, Provider<DraftCache> draftCacheProvider,
                                                Provider<Encoder> encoderProvider, Provider<ConverterFactory> serializerFactoryProvider) {
        return new DraftRepositoryFactory(processorProvider, draftCacheProvider, encoderProvider,
                serializerFactoryProvider);
    }

    public static DraftRepositoryImpl provideInstance(DataRequestProcessor dataRequestProcessor, DraftCache dataStore, Encoder encoder,
                                                      ConverterFactory serializerFactory) {
        return new DraftRepositoryImpl(dataRequestProcessor, dataStore, encoder, serializerFactory);
    }

    @Override
    public DraftRepositoryImpl get() {
        // Nothing is cached between calls, so two get() calls give two repositories, and each one
        // has its own converter map.
        return provideInstance(processorProvider.get(), draftCacheProvider.get(), encoderProvider.get(), serializerFactoryProvider.get());
    }
}
