/*
 * Builds a new StoreAccountsRepository from a request processor and an account password store.
 * create keeps only the providers, and get resolves them and passes the results to newInstance.
 */
package app.account.data;

import app.account.credentials.AccountPasswordStore;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for StoreAccountsRepository, the store of the Android accounts and their tokens.
 */
public final class RequestFlowFactory implements Factory<StoreAccountsRepository> {
    private final Provider<DataRequestProcessor> requestProcessor;
    private final Provider<AccountPasswordStore> passwordStore;

    public RequestFlowFactory(Provider<DataRequestProcessor> requestProcessor, Provider<AccountPasswordStore> passwordStore) {
        this.requestProcessor = requestProcessor;
        this.passwordStore = passwordStore;
    }

    /**
     * Nothing is resolved here; the providers are first asked for values when get runs.
     */
    public static RequestFlowFactory create(Provider<DataRequestProcessor> requestProcessor, Provider<AccountPasswordStore> passwordStore) {
        return new RequestFlowFactory(requestProcessor, passwordStore);
    }

    public static StoreAccountsRepository newInstance(DataRequestProcessor requestProcessor, AccountPasswordStore passwordStore) {
        return new StoreAccountsRepository(requestProcessor, passwordStore);
    }

    @Override
    public StoreAccountsRepository get() {
        // Both providers are asked again on each call and a new repository is built. Whether
        // instances are shared depends on how the providers are scoped.
        return newInstance(requestProcessor.get(), passwordStore.get());
    }
}
