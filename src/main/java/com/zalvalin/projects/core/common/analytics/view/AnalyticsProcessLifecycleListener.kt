/*
 * Process lifecycle observer that initializes the analytics Loader once, at construction, and
 * calls dismiss on the NavigationController each time the observed owner resumes.
 */
package com.zalvalin.projects.core.common.analytics.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.tracking.Loader
import com.zalvalin.projects.core.analytics.NavigationController

class AnalyticsProcessLifecycleListener(
  analyticsConfigurator: Loader,
  analyticsTracker: NavigationController
) : DefaultLifecycleObserver {

    private val tracker = analyticsTracker

    /**
     * Runs while the listener is being built, so before it can be registered with any lifecycle.
     */
    init {
        analyticsConfigurator.initialize()
    }

    /**
     * Every onResume callback calls dismiss on the tracker.
     */
    override fun onResume(owner: LifecycleOwner) {
        tracker.dismiss()
    }
}
