package app.reaction;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.reactions.ReactionsRequests;
import dagger.internal.Factory;

public final class ReactionsPresenterFactory implements Factory<ReactionsPresenterImpl> {

    /**
     * The constructor is package-private, so code outside app.reaction gets presenters through
     * this method; each call makes a new one.
     */
    public static ReactionsPresenterImpl create(ReactionsRequests reactionRepository, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        return new ReactionsPresenterImpl(reactionRepository, broadcastDispatcher);
    }
}
