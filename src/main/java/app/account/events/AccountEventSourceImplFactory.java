/*
 * Builds AccountEventSourceImpl, whose clear cancels every registered request context and then
 * empties the request processor's cache. get resolves both providers and passes them to
 * newInstance, which also serves callers that already hold the two dependencies.
 */
package app.account.events;

import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.context.RequestContextManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccountEventSourceImpl.
 */
public final class AccountEventSourceImplFactory implements Factory<AccountEventSourceImpl> {
    private final Provider<DataRequestProcessor> requestProcessor;
    private final Provider<RequestContextManager> requestContextManager;

    public AccountEventSourceImplFactory(Provider<DataRequestProcessor> requestProcessor,
            Provider<RequestContextManager> requestContextManager) {
        this.requestProcessor = requestProcessor;
        this.requestContextManager = requestContextManager;
    }

    public static AccountEventSourceImplFactory create(Provider<DataRequestProcessor> requestProcessor,
            Provider<RequestContextManager> requestContextManager) {
        return new AccountEventSourceImplFactory(requestProcessor, requestContextManager);
    }

    public static AccountEventSourceImpl newInstance(DataRequestProcessor requestProcessor,
            RequestContextManager requestContextManager) {
        // The processor and the context manager are passed through as given; this method does no
        // lookup of its own.
        return new AccountEventSourceImpl(requestProcessor, requestContextManager);
    }

    @Override
    public AccountEventSourceImpl get() {
        // No instance is kept, so each get builds a new AccountEventSourceImpl from freshly
        // resolved providers.
        return newInstance(requestProcessor.get(), requestContextManager.get());
    }
}
