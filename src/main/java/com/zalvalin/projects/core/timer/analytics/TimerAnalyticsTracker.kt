/*
 * Reports each item action as one analytics event through trackEvent with a fixed name; for
 * example, onEdit sends "timer_paused" and onHide sends "timer_delete".
 */
package com.zalvalin.projects.core.timer.analytics

import com.zalvalin.projects.core.analytics.EventLogger
import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics

class TimerAnalyticsTracker(tracker: EventLogger) : ScreenAnalytics(tracker),
    TimeEntryItemActions {

    override fun onEdit() = trackEvent("timer_paused")

    override fun onRetry() = trackEvent("timer_resume")

    override fun onRefresh() = trackEvent("timer_start")

    override fun onDelete() = trackEvent("timer_upload")

    override fun onHide() = trackEvent("timer_delete")

    override fun onAdd() = trackEvent("timer_edit")
}
