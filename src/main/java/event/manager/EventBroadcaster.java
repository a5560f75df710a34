/*
 * Maps enum events onto app-local broadcasts. Each event's name becomes an action string via
 * toAction, and send puts an optional Parcelable under the "data" extra. register wraps a callback
 * in a BroadcastReceiver that passes back the event and that extra. subscribe registers one
 * receiver per event and returns them so the caller can later unregister them, one by one or
 * through addReceivers.
 */
package event.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.broadcast.BroadcastDispatcher;

public abstract class EventBroadcaster<T extends Enum<?>> implements BroadcastDispatcher<T> {
    protected final LocalBroadcastManager localBroadcastManager;

    protected EventBroadcaster(Context appCtx) {
        // The manager is built from the application context rather than from the context passed
        // in.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(appCtx.getApplicationContext());
    }

    // events broadcasted are processed by the callback
    // subscribes to all the given events with th given callback
    @Override
    public Set<BroadcastReceiver> subscribe(Callback<T> callback, Collection<T> events) {
        // Each register call creates a new receiver, so the set holds one entry per event; a
        // duplicate event yields two receivers that both fire, and no events yields an empty set.
        Set<BroadcastReceiver> handles = new HashSet<>();
        for (T e : events) {
            BroadcastReceiver handle = register(e, callback);
            handles.add(handle);
        }
        return handles;
    }

    @Override
    public Set<BroadcastReceiver> subscribeAll(Callback<T> callback, T... events) {
        return subscribe(callback, Arrays.asList(events));
    }

    @Override
    public void addReceivers(Collection<BroadcastReceiver> handles) {
        // A null collection is ignored; every receiver in the collection is unregistered from the
        // local manager.
        if (handles != null) {
            for (BroadcastReceiver r : handles) {
                unregister(r);
            }
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        this.localBroadcastManager.unregisterReceiver(receiver);
    }

    // registers an event with a callback
    // when the event is broadcasted the callback is executed.
    public BroadcastReceiver register(final T event, final Callback<T> callback) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is null when send got a null payload, so callbacks must accept null
                // data.
                Parcelable parcelableExtra = intent.getParcelableExtra("data");
                callback.onEvent(event, parcelableExtra);
            }
        };

        String action = toAction(event.name());
        IntentFilter intentFilter = new IntentFilter(action);
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public void send(T event, Parcelable payload) {
        Intent intent = new Intent(toAction(event.name()));
        if (payload != null) {
            intent.putExtra("data", payload);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    protected String toAction(String name) {
        // Example: an event named SYNC becomes the action "event-manager.SYNC", the same string
        // that register filters on.
        return "event-manager." + name;
    }

}
