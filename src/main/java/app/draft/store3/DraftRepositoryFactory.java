package app.draft.store3;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.converter.ConverterFactory;
import app.converter.Encoder;
import draft.storage.DraftCache;

import h.b.c;

import i.a.a;

/**
 * Provider-based factory. Each get() builds a new DraftRepositoryImpl; nothing is cached.
 */
public final class DraftRepositoryFactory implements c<DraftRepositoryImpl> {
    private final a<DataRequestProcessor> processorProvider;
    private final a<DraftCache> storeProvider;
    /**
     * Despite its name, this provider supplies the Encoder.
     */
    private final a<Encoder> cacheProvider;
    private final a<ConverterFactory> serializerFactoryProvider;

    public DraftRepositoryFactory(a<DataRequestProcessor> processorProvider, a<DraftCache> storeProvider,
                                  a<Encoder> cacheProvider, a<ConverterFactory> serializerFactoryProvider) {
        this.processorProvider = processorProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.serializerFactoryProvider = serializerFactoryProvider;
    }

    public static DraftRepositoryFactory create(a<DataRequestProcessor> processorProvider, a<DraftCache> storeProvider,
                                                a<Encoder> cacheProvider, a<ConverterFactory> serializerFactoryProvider) {
        return new DraftRepositoryFactory(processorProvider, storeProvider, cacheProvider,
                serializerFactoryProvider);
    }

    public static DraftRepositoryImpl provideInstance(DataRequestProcessor dataRequestProcessor, DraftCache dataStore, Encoder encoder,
                                                      ConverterFactory serializerFactory) {
        return new DraftRepositoryImpl(dataRequestProcessor, dataStore, encoder, serializerFactory);
    }

    @Override
    public DraftRepositoryImpl get() {
        // Argument order must match the DraftRepositoryImpl constructor: processor, cache,
        // encoder, converter factory.
        return provideInstance(processorProvider.get(), storeProvider.get(), cacheProvider.get(), serializerFactoryProvider.get());
    }
}
