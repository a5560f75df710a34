/*
 * Tracks device connectivity through two ConnectivityManager network callbacks and an
 * airplane-mode broadcast receiver, fanning each change out to copy-on-write listener sets.
 * startMonitoring builds the callbacks once, registers both callbacks and the receiver, then
 * samples the connected flag; stopMonitoring unregisters those same objects, so it expects
 * startMonitoring to have run first. The internet callback refreshes the volatile connected flag
 * on the callback thread and posts one coalesced notification to the main thread. Unmetered
 * changes reach listeners directly on the thread the system delivers the callback on.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import app.DeviceSettings;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;
import timber.log.Timber;

/**
 * A {@link ConnectivityMonitor} for checking the device's network connectivity state.
 *
 * <p>Uses {@link ConnectivityManager} callbacks to track device connectivity state.
 */
@SuppressLint("MissingPermission")
public class NetworkMonitor implements ConnectivityMonitor {

    private final Context context;
    private final ConnectivityManager connectivityManager;

    private final CopyOnWriteArraySet<NetworkListener> networkListeners;
    private final CopyOnWriteArraySet<UnmeteredListener> unmeteredListeners;
    private final CopyOnWriteArraySet<AirplaneModeListener> airplaneListeners;

    /**
     * Written on the callback thread and by startMonitoring, read by isConnected and the
     * main-thread notifier; volatile so each reader sees the latest write.
     */
    private volatile boolean connected;

    /**
     * Created once by initCallbacks and kept so stopMonitoring unregisters the exact instance that
     * was registered; cast back to NetworkCallback at each use.
     */
    private final AtomicReference<Object> internetCallback = new AtomicReference<>(); // NetworkCallback
    private final AtomicReference<Object> unmeteredCallback = new AtomicReference<>(); // NetworkCallback

    /** Main-thread handler for network state changes. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** {@link Runnable} for notifying listeners of network connectivity changes. */
    private final Runnable notifyStateRunnable = this::notifyNetworkState;

    /** {@link BroadcastReceiver} for ACTION_AIRPLANE_MODE_CHANGED events. */
    private final BroadcastReceiver airplaneModeReceiver = new AirplaneModeReceiver();

    public NetworkMonitor(Context context) {
        // Application context is used for both registerReceiver and unregisterReceiver, so they
        // always pair on one context and no shorter-lived context is held.
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkListeners = new CopyOnWriteArraySet<>();
        this.unmeteredListeners = new CopyOnWriteArraySet<>();
        this.airplaneListeners = new CopyOnWriteArraySet<>();
    }

    /**
     * Synchronized with null checks, so repeated startMonitoring calls reuse the existing callback
     * objects instead of replacing the ones already registered.
     */
    private synchronized void initCallbacks() {
        if (internetCallback.get() == null) {
            // Both events ignore the reported Network and re-read the active network, so connected
            // reflects the active network rather than whichever network gained or lost internet.
            internetCallback.set(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    onNetworkChanged();
                }

                @Override
                public void onLost(Network network) {
                    onNetworkChanged();
                }
            });
        }
        if (unmeteredCallback.get() == null) {
            // Fires only for networks matching the internet plus not-metered request; availability
            // maps to true, loss to false, with no main-thread hop and no re-check of the active
            // network.
            unmeteredCallback.set(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyUnmetered(true);
                }

                @Override
                public void onLost(Network network) {
                    notifyUnmetered(false);
                }
            });
        }
    }

    /**
     * Updates the flag at once, then removeCallbacks before post coalesces bursts: an onLost
     * followed quickly by onAvailable yields one main-thread notification that reads the latest
     * value.
     */
    private void onNetworkChanged() {
        updateConnected();
        handler.removeCallbacks(notifyStateRunnable);
        handler.post(notifyStateRunnable);
    }

    private void registerInternetCallback() {
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        this.connectivityManager.registerNetworkCallback(request, (ConnectivityManager.NetworkCallback)internetCallback.get());
    }

    private void registerUnmeteredCallback() {
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                .build();
        this.connectivityManager.registerNetworkCallback(request, (ConnectivityManager.NetworkCallback)unmeteredCallback.get());
    }

    private void updateConnected() {
        // A null result means no active network, which counts as disconnected; a network that is
        // still connecting counts as connected.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        connected = info != null && info.isConnectedOrConnecting();
    }

    @Override
    public void addListener(NetworkListener listener) {
        networkListeners.add(listener);
    }

    @Override
    public void removeListener(NetworkListener listener) {
        networkListeners.remove(listener);
    }

    @Override
    public void addUnmeteredListener(UnmeteredListener listener) {
        unmeteredListeners.add(listener);
    }

    @Override
    public void removeUnmeteredListener(UnmeteredListener listener) {
        unmeteredListeners.remove(listener);
    }

    @Override
    public void startMonitoring() {
        // Order matters: the callbacks must exist before they are registered, and updateConnected
        // runs last to seed the flag so isConnected is meaningful before any callback arrives.
        initCallbacks();
        registerInternetCallback();
        registerUnmeteredCallback();
        context.registerReceiver(airplaneModeReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        // Only the flag is set here; listeners are not notified of the initial state.
        updateConnected();
    }

    @Override
    public void stopMonitoring() {
        connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback)internetCallback.get());
        connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback)unmeteredCallback.get());
        context.unregisterReceiver(airplaneModeReceiver);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public boolean isAirplaneModeOn() {
        return DeviceSettings.isAirplaneModeOn(context);
    }

    /** Notify listeners of airplane mode changes. */
    void notifyAirplaneMode(boolean enabled) {
        for (AirplaneModeListener listener : airplaneListeners) {
            listener.onAirplaneModeChanged(enabled);
        }
        Timber.d("'Airplane mode' state changed. Enabled: %b", enabled);
    }

    /** Notify listeners of network connection state. */
    void notifyNetworkState() {
        // Reads connected when the posted runnable runs, not when it was posted, so coalesced
        // posts still report the newest state.
        for (NetworkListener listener : networkListeners) {
            listener.onConnectivityChanged(connected);
        }
        Timber.d("Active network state changed. Enabled: %b", connected);
    }

    /** Notify listeners of active network unmetered state. */
    void notifyUnmetered(final boolean unmetered) {
        // Called from the unmetered network callback, so listeners run on that callback thread
        // rather than the main thread.
        for (UnmeteredListener listener : unmeteredListeners) {
            listener.onUnmeteredChanged(unmetered);
        }
        Timber.d("Unmetered network state changed. Unmetered: %b", unmetered);
    }

    /** {@link BroadcastReceiver} for ACTION_AIRPLANE_MODE_CHANGED events. */
    private class AirplaneModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops null intents and any action other than airplane-mode changes.
            if (intent == null || !Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) return;

            if (intent.hasExtra("state")) {
                notifyAirplaneMode(intent.getBooleanExtra("state", false));
            } else {
                // No state extra: read the current setting instead
                notifyAirplaneMode(isAirplaneModeOn());
            }
        }
    }
}
