/*
 * Fans each tracking call out to two NavigationControllers, Firebase first and then Pendo, in list
 * order.
 */
package com.zalvalin.projects.core.analytics

import android.app.Activity
import android.os.Bundle

/**
 * Delegates to every wrapped [NavigationController].
 */
internal class CompositeTracker(
    firebaseTracker: NavigationController,
    pendoTracker: NavigationController
) : NavigationController {

    /**
     * The order is fixed here, and an exception from the first tracker stops the call before the
     * second one runs.
     */
    private val trackers = listOf(firebaseTracker, pendoTracker)

    override fun navigate(activity: Activity, screenName: String?) {
        trackers.forEach { it.navigate(activity, screenName) }
    }

    override fun logEvent(event: String, bundle: Bundle?) {
        trackers.forEach { it.logEvent(event, bundle) }
    }

    override fun dismiss() {
        trackers.forEach { it.dismiss() }
    }

}
