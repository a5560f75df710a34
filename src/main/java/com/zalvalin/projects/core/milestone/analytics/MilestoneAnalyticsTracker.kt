/*
 * Reports milestone analytics events through the DueTasksView callbacks. An empty-state call logs
 * the edited event. A loading call logs the swipe-completion event, with a bundle that carries the
 * flag.
 */
package com.zalvalin.projects.core.milestone.analytics

import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics
import com.zalvalin.projects.core.analytics.EventLogger

class MilestoneAnalyticsTracker(tracker: EventLogger) : ScreenAnalytics(tracker), DueTasksView {

    override fun showEmptyState() {
        trackEvent(EVENT_EDITED)
    }

    override fun setLoading(loading: Boolean) {
        val bundle = buildEventBundle().apply {
            // The boolean is logged exactly as received, under the completion-state key.
            putBoolean(EXTRA_COMPLETED, loading)
        }
        tracker.logEvent(EVENT_SWIPED, bundle)
    }

    private companion object {

        private const val EVENT_EDITED: String = "milestone_edited"
        private const val EVENT_SWIPED: String = "milestone_completion_from_swipe"

        private const val EXTRA_COMPLETED: String = "milestone_completion_state"
    }
}
