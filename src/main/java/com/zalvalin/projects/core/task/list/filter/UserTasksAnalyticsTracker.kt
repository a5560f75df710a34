/*
 * Turns each filter selection into an analytics event by mapping the chosen TaskFilter to a fixed
 * event name and logging it, with no parameters, through the tracker inherited from
 * ScreenAnalytics.
 */
package com.zalvalin.projects.core.task.list.filter

import com.zalvalin.projects.core.analytics.NavigationController
import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics
import com.zalvalin.projects.core.task.list.filter2.TaskFilter

class UserTasksAnalyticsTracker(tracker: NavigationController)
    : ScreenAnalytics(tracker), FilterSelectionListener {

    override fun onFilterSelected(filterType: TaskFilter) {
        tracker.logEvent(getAnalyticsEventName(filterType), null)
    }

    /**
     * The when has no else branch, so it must cover every TaskFilter constant; adding a new
     * constant fails compilation until it gets an event name here.
     */
    private fun getAnalyticsEventName(filterType: TaskFilter) =
            when(filterType) {
                TaskFilter.ALL -> "usertasks_all_selected"
                TaskFilter.MINE -> "usertasks_mine_selected"
                TaskFilter.TODAY -> "usertasks_today_selected"
                TaskFilter.OVERDUE -> "usertasks_overdue_selected"
                TaskFilter.UPCOMING -> "usertasks_upcoming_selected"
                TaskFilter.COMPLETED -> "usertasks_completed_selected"
            }
}
