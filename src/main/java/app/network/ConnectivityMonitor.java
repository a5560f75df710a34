package app.network;

/** Interface for monitoring the device's active network connectivity state. */
public interface ConnectivityMonitor {

    /** Interface for listening to the device's active network connectivity state. */
    interface NetworkListener {

        /**
         * Receives the connectivity state after a change; true means connected.
         */
        void onConnectivityChanged(boolean connected);
    }

    /** Interface for listening to device-wide "airplane mode" state. */
    interface AirplaneModeListener {

        /**
         * enabled is true when airplane mode has been turned on.
         */
        void onAirplaneModeChanged(boolean enabled);
    }

    /** Interface for listening to the active network's unmetered state. */
    interface UnmeteredListener {

        /**
         * unmetered is true when an unmetered network with internet becomes available, and false
         * when it is lost.
         */
        void onUnmeteredChanged(boolean unmetered);
    }

    /** Add a network listener. */
    void addListener(NetworkListener listener);

    /** Remove a network listener. */
    void removeListener(NetworkListener listener);

    /** Add a listener for changes to the active network's unmetered state. */
    void addUnmeteredListener(UnmeteredListener listener);

    /** Remove a listener for changes to the active network's unmetered state. */
    void removeUnmeteredListener(UnmeteredListener listener);

    /** Check the current network connectivity state. */
    boolean isConnected();

    /** Start monitoring the device's network connectivity state and "airplane mode" state. */
    void startMonitoring();

    /** Stop monitoring for network and "airplane mode" changes. */
    void stopMonitoring();
}
