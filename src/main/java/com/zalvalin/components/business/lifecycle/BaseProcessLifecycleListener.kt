/*
 * Ties connectivity monitoring to the process lifecycle: onStart calls releaseWith, which starts
 * the monitor and registers networkListener, and onStop calls initWith, which stops it and
 * unregisters the listener. Connectivity changes reach subclasses only through
 * onNetworkStateChanged. The other lifecycle callbacks only log the current process state, and
 * only when a subclass turns isLoggingEnabled on.
 */
package com.zalvalin.components.business.lifecycle

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.network.ConnectivityMonitor
import timber.log.Timber

abstract class BaseProcessLifecycleListener protected constructor(
    private val appContext: Context,
    private val networkStateNotifier: ConnectivityMonitor
) : DefaultLifecycleObserver,
    ComponentMemoryListener {
    /**
     * Forwards connectivity changes to [onNetworkStateChanged].
     */
    private val networkListener: ConnectivityMonitor.NetworkListener = object : ConnectivityMonitor.NetworkListener {
        override fun onConnectivityChanged(isConnected: Boolean) {
            onNetworkStateChanged(isConnected)
        }
    }

    @SuppressLint("MissingPermission")
    override fun initWith(appContext: Context) {
        // Called from onStart's counterpart onStop: monitoring stops and networkListener is
        // unregistered, so onNetworkStateChanged gets no further calls from this monitor.
        networkStateNotifier.stopMonitoring()
        networkStateNotifier.removeListener(networkListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isLoggingEnabled) {
            Timber.d(
                "Lifecycle: process resumed (state: %s)",
                lifecycleState
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (isLoggingEnabled) {
            Timber.w("Lifecycle: process created (state: %s)", lifecycleState)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (isLoggingEnabled) {
            Timber.d(
                "Lifecycle: process paused (state: %s)",
                lifecycleState
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun releaseWith(appContext: Context) {
        // Called from onStart; the same networkListener instance is added here and removed in
        // initWith, so each registration has a matching removal.
        networkStateNotifier.startMonitoring()
        networkStateNotifier.addListener(networkListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        initWith(appContext)
        if (isLoggingEnabled) {
            Timber.i(
                "Lifecycle: process in the background (state: %s)",
                lifecycleState
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isLoggingEnabled) {
            Timber.w(
                "Lifecycle: process is being destroyed (state: %s)",
                lifecycleState
            )
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        releaseWith(appContext)
        if (isLoggingEnabled) {
            Timber.i(
                "Lifecycle: process in foreground (state: %s)",
                lifecycleState
            )
        }
    }

    protected abstract fun onNetworkStateChanged(isConnected: Boolean)

    protected open val isLoggingEnabled: Boolean get() = false

    /**
     * Reads the process-wide lifecycle state, not the state of the owner passed to the callbacks,
     * and renders it as the enum name, such as STARTED or RESUMED.
     */
    val lifecycleState: String get() = ProcessLifecycleOwner.get().lifecycle.currentState.toString()
}
