/*
 * Sends screen views and events to Firebase Analytics only while the feature flag reports visible.
 * Screen views and the app-open event both go through logEvent, so one gate covers every call.
 */
package com.zalvalin.projects.core.analytics

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.tracking.FeatureConfig

internal class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val interactor: FeatureConfig
) : NavigationController {

    /**
     * This is a getter, so the flag is read again on every call.
     */
    private val isEnabled get() = interactor.isVisible()

    private fun runIfEnabled(block: FirebaseAnalytics.() -> Unit) {
        if (isEnabled) firebaseAnalytics.block()
    }

    override fun navigate(activity: Activity, screenName: String?) {
        // The screen name fills both the name and the class, and a null name is stored as null.
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        }
            .also { logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, it) }
    }

    override fun logEvent(event: String, bundle: Bundle?) {
        runIfEnabled { logEvent(event, bundle) }
    }

    override fun dismiss() {
        logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
    }

}
