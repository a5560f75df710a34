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
     * Every error triggers initialization; the accountKey is ignored.
     */
    override fun onError(accountKey: String) {
        analytics.initialize()
    }

}
