/*
 * Base for screen analytics: each tracked event carries the screen name plus any params a subclass
 * adds, and goes out through the EventLogger. setScreenName must be called before any event is
 * tracked.
 */
package com.zalvalin.projects.core.common.analytics.view

import android.os.Bundle
import com.zalvalin.projects.core.analytics.EventLogger
import com.zalvalin.projects.core.common.view.message.MessageListener
import timber.log.Timber

open class ScreenAnalytics protected constructor(
  protected val tracker: EventLogger
) : MessageListener {

    private lateinit var screenName: String

    override fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    /**
     * Reads the lateinit screenName, so calling this before setScreenName throws; subclass params
     * are added afterwards and can overwrite the same key.
     */
    protected fun buildEventBundle(): Bundle = Bundle().apply {
        putString("source_screen_name", screenName)
        addEventParams(this)
    }

    protected open fun addEventParams(eventBundle: Bundle) {
        // ScreenAnalytics doesn't contain any additionalParams
    }

    /**
     * Any exception, including one from an unset screen name or from the logger, is logged with
     * Timber and not rethrown.
     */
    protected fun trackEvent(eventName: String) {
        try {
            tracker.logEvent(eventName, buildEventBundle())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
