/*
 * Logs analytics events for drafts. Each call records a generic event and then one named for the
 * entity type.
 */
package com.zalvalin.projects.core.drafts.analytics

import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics
import com.zalvalin.projects.core.analytics.EventLogger

class DraftsAnalyticsTracker constructor(tracker: EventLogger) : ScreenAnalytics(tracker), DraftActions {

    /**
     * Logs "drafts_shown" and then the type-specific name. An entityType of "post" gives
     * "drafts_shown_post".
     */
    override fun showError(entityType: String) {
        tracker.logEvent("drafts_shown", null)
        tracker.logEvent(buildShownEventName(entityType), null)
    }

    /**
     * Follows the same pattern with the cleared names. An entityType of "post" logs
     * "drafts_cleared" and then "drafts_cleared_post".
     */
    override fun showMessage(entityType: String) {
        tracker.logEvent("drafts_cleared", null)
        tracker.logEvent(buildClearedEventName(entityType), null)
    }

    private fun buildShownEventName(entityType: String) = "drafts_shown_$entityType"

    private fun buildClearedEventName(entityType: String) = "drafts_cleared_$entityType"

}
