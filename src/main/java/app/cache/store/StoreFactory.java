/*
 * Assembles a FeedbackRepo from four dependencies. The constructor and create() only store four
 * providers. get() asks each provider for a value on every call and passes the values to
 * newInstance, which calls the FeedbackRepo constructor in the order client, context, session,
 * processor.
 */
package app.cache.store;

import android.content.Context;

import app.account.prefs.InstallationSession;

import app.cache.store.config.FeedbackApiClient;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreFactory implements Factory<FeedbackRepo> {
    /**
     * Supplies the FeedbackApiClient, not a Context; repositoryProvider supplies the Context and
     * requestProvider the InstallationSession, and get() relies on exactly this pairing.
     */
    private final Provider<FeedbackApiClient> contextProvider;
    private final Provider<Context> repositoryProvider;
    private final Provider<InstallationSession> requestProvider;
    private final Provider<DataRequestProcessor> processorProvider;

    public StoreFactory(Provider<FeedbackApiClient> contextProvider, Provider<Context> repositoryProvider, Provider<InstallationSession> requestProvider, Provider<DataRequestProcessor> processorProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.requestProvider = requestProvider;
        this.processorProvider = processorProvider;
    }

    public static StoreFactory create(Provider<FeedbackApiClient> contextProvider, Provider<Context> repositoryProvider, Provider<InstallationSession> requestProvider, Provider<DataRequestProcessor> processorProvider) {
        return new StoreFactory(contextProvider, repositoryProvider, requestProvider, processorProvider);
    }

    public static FeedbackRepo newInstance(FeedbackApiClient client, Context context, InstallationSession session, DataRequestProcessor processor) {
        return new FeedbackRepo(client, context, session, processor);
    }

    @Override
    public FeedbackRepo get() {
        // Java evaluates these get() calls left to right, so the FeedbackApiClient is requested
        // first and the DataRequestProcessor last.
        return newInstance(contextProvider.get(), repositoryProvider.get(), requestProvider.get(), processorProvider.get());
    }
}
