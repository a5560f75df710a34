package app.cache.store;

import android.content.Context;

import app.account.prefs.InstallationSession;

import app.cache.store.config.FeedbackApiClient;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import h.b.c;

/**
 * Field names do not follow their types: contextProvider supplies the FeedbackApiClient,
 * repositoryProvider the Context, and requestProvider the InstallationSession.
 */
public final class StoreFactory implements c<FeedbackRepo> {
    private final i.a.a<FeedbackApiClient> contextProvider;
    private final i.a.a<Context> repositoryProvider;
    private final i.a.a<InstallationSession> requestProvider;
    private final i.a.a<DataRequestProcessor> processorProvider;

    public StoreFactory(i.a.a<FeedbackApiClient> contextProvider, i.a.a<Context> repositoryProvider, i.a.a<InstallationSession> requestProvider, i.a.a<DataRequestProcessor> processorProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.requestProvider = requestProvider;
        this.processorProvider = processorProvider;
    }

    public static StoreFactory create(i.a.a<FeedbackApiClient> contextProvider, i.a.a<Context> repositoryProvider, i.a.a<InstallationSession> requestProvider, i.a.a<DataRequestProcessor> processorProvider) {
        return new StoreFactory(contextProvider, repositoryProvider, requestProvider, processorProvider);
    }

    public static FeedbackRepo newInstance(FeedbackApiClient client, Context context, InstallationSession session, DataRequestProcessor processor) {
        return new FeedbackRepo(client, context, session, processor);
    }

    /**
     * Providers are resolved left to right in newInstance argument order, and each call builds a
     * new FeedbackRepo.
     */
    @Override
    public FeedbackRepo get() {
        return newInstance(contextProvider.get(), repositoryProvider.get(), requestProvider.get(), processorProvider.get());
    }
}
