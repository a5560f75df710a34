package com.zalvalin.projects.core.analytics

import app.analytics.tracking.Loader
import app.login.flow.view.error.ErrorListener

/**
 * Initializes the analytics backend.
 */
class AnalyticsInitializer(
    private val analytics: Loader
) : ErrorListener {

    /**
     * Every activation triggers initialization; the accountKey is ignored.
     */
    override fun onAccountActivated(accountKey: String) {
        analytics.initialize()
    }

}
