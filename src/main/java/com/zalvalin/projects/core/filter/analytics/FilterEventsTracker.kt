/*
 * Logs one parameterless analytics event when loading starts and another when it ends, each
 * through the injected NavigationController.
 */
package com.zalvalin.projects.core.filter.analytics

import com.zalvalin.projects.core.analytics.NavigationController

class FilterEventsTracker(private val eventsTracker: NavigationController)
    : LoadStateListener {

    override fun onLoadStart() {
        eventsTracker.logEvent("filter text < All Tasks", null)
    }

    override fun onLoadEnd() {
        eventsTracker.logEvent("view filtered task < All Tasks", null)
    }

}
