package app.broadcast;

import android.content.BroadcastReceiver;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Set;

/**
 * Dispatches broadcast events of type {@code <T>} to registered receivers.
 */
public interface BroadcastDispatcher<T> {

    /**
     * Dispatch a broadcast event for {@code action}.
     *
     * @param action An instance of {@code <T>}
     * @param extras Any extras the broadcast should have.
     */
    void dispatch(T action, Parcelable extras);

    /**
     * Add receivers.
     *
     * @param receivers a {@link Collection} of {@link BroadcastReceiver}
     */
    void addReceivers(Collection<BroadcastReceiver> receivers);

    /**
     * Registers a callback for the given actions.
     *
     * @param callback The callback to register
     * @param actions The actions to filter on.
     */
    Set<BroadcastReceiver> subscribe(Callback<T> callback, Collection<T> actions);

    /**
     * Registers a callback for the given actions.
     *
     * @param callback The callback to register
     * @param actions The {@code <T>}s to filter on.
     */
    Set<BroadcastReceiver> subscribeAll(Callback<T> callback, T... actions);

    /** Receives dispatched broadcast events. */
    interface Callback<T> {

        /**
         * Invoked for dispatched events whose action is among those given to subscribe or
         * subscribeAll; extras are whatever was passed to dispatch.
         */
        void onEvent(T action, Parcelable extras);
    }
}
