/*
 * Reports the two activation screen buttons to the event logger by mapping each ActivationView
 * click callback to one fixed analytics event name.
 */
package com.zalvalin.projects.core.account.activation

import com.zalvalin.projects.core.analytics.EventLogger
import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics

class MultiAccountAnalyticsTracker(tracker: EventLogger) : ScreenAnalytics(tracker), ActivationView {

    override fun onResendClicked() {
        trackEvent("multiple_accounts_account_added")
    }

    override fun onActivateClicked() {
        trackEvent("multiple_accounts_switched_account")
    }
}
