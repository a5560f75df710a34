/*
 * Dagger factory for RequestLifecycleCleaner: get() takes a DataRequestProcessor and a
 * RequestContextManager from their providers and passes them, in that order, to the
 * RequestLifecycleCleaner constructor.
 */
package app.data.request;

import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.context.RequestContextManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<RequestLifecycleCleaner> {
    private final Provider<DataRequestProcessor> processor;
    /**
     * Supplies the RequestContextManager, passed second.
     */
    private final Provider<RequestContextManager> dataStore;

    public ApiServiceFactory(Provider<DataRequestProcessor> processor, Provider<RequestContextManager> dataStore) {
        this.processor = processor;
        this.dataStore = dataStore;
    }

    public static ApiServiceFactory create(Provider<DataRequestProcessor> processor, Provider<RequestContextManager> dataStore) {
        return new ApiServiceFactory(processor, dataStore);
    }

    public static RequestLifecycleCleaner newInstance(DataRequestProcessor processor, RequestContextManager dataStore) {
        return new RequestLifecycleCleaner(processor, dataStore);
    }

    @Override
    public RequestLifecycleCleaner get() {
        // Builds a new RequestLifecycleCleaner on every call.
        return newInstance(processor.get(), dataStore.get());
    }
}
