/*
 * Turns view callbacks into analytics events: hideError logs "All Lists", and setLoading logs an
 * event whose name depends on its flag.
 */
package com.zalvalin.projects.core.tasklist.tracking

import com.zalvalin.projects.core.analytics.NavigationController
import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics

class TaskListSelectionTracker(tracker: NavigationController) : ScreenAnalytics(tracker), TaskDetailOptionsView {

    override fun hideError() {
        trackEvent("All Lists")
    }

    override fun setLoading(isLoading: Boolean) {
        tracker.logEvent(buildEventName(isLoading), null)
    }

    /**
     * For example, true gives tasklist_completed_tasklist_selected and false gives
     * tasklist_active_tasklist_selected.
     */
    private fun buildEventName(isCompleted: Boolean): String = "tasklist_${if (isCompleted) COMPLETE else ACTIVE}_tasklist_selected"

    companion object {
        private const val COMPLETE = "completed"
        private const val ACTIVE = "active"
    }
}
