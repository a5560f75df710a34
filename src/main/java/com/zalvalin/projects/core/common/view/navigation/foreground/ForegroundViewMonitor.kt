package com.zalvalin.projects.core.common.view.navigation.foreground

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Monitors the foreground [Activity] and associated [Fragment] hierarchy.
 * Delivers the results to the provided [ForegroundListener] after each change.
 */
interface ForegroundViewMonitor : LifecycleObserver {

    /**
     * Monitoring starts when the observed lifecycle reaches ON_CREATE, so attach the observer
     * before then.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun startMonitoring()

    fun addListener(listener: ForegroundListener)
}
