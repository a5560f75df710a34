/*
 * Builds a ReactionsPresenterImpl from a ReactionsRequests repository and an AppEventType
 * broadcast dispatcher, both pulled from their providers on every get() call, so each call returns
 * a new presenter.
 */
package app.reaction;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.reactions.ReactionsRequests;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReactionsPresenterFactory implements Factory<ReactionsPresenterImpl> {
    private final Provider<ReactionsRequests> reactionRepositoryProvider;

    private final Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider;

    public ReactionsPresenterFactory(Provider<ReactionsRequests> reactionRepositoryProvider, Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider) {
        this.reactionRepositoryProvider = reactionRepositoryProvider;
        this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    }

    /**
     * This static create builds the presenter itself, not the factory, and it reaches the
     * package-private presenter constructor, which only code in app.reaction can call.
     */
    public static ReactionsPresenterImpl create(ReactionsRequests reactionRepository, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        return new ReactionsPresenterImpl(reactionRepository, broadcastDispatcher);
    }

    @Override
    public ReactionsPresenterImpl get() {
        return create(reactionRepositoryProvider.get(), broadcastDispatcherProvider.get());
    }
}
