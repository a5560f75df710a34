/*
 * Logs a "deeplink" analytics event each time an entity type is selected, carrying the type's
 * label under the "type" key.
 */
package com.zalvalin.projects.core.deeplink2

import android.os.Bundle
import app.entity.EntityType
import com.zalvalin.projects.core.analytics.EventLogger

class DeeplinkTrackerImpl(private val tracker: EventLogger) : TaskSelectionListener {

    override fun onSelected(type: EntityType) {
        tracker.logEvent(EVENT_NAME, createBundle(type))
    }

    /**
     * A fresh Bundle is built on each call, so no two events share their arguments.
     */
    private fun createBundle(type: EntityType) = Bundle().apply {
            putString(BUNDLE_KEY, type.label)
    }

    private companion object {
        private const val EVENT_NAME = "deeplink"
        private const val BUNDLE_KEY = "type"
    }

}
