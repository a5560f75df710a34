/*
 * Logs screen analytics for personal tasks: each TaskDetailCallbacks method sends one fixed event
 * name with no parameters through the tracker from ScreenAnalytics.
 */
package com.zalvalin.projects.core.personaltasks

import com.zalvalin.projects.core.analytics.EventLogger
import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics

/**
 * Logs analytics events for the personal tasks screen.
 */
class PersonalTasksAnalytics(tracker: EventLogger) : ScreenAnalytics(tracker), TaskDetailCallbacks {
    override fun onSave() {
        tracker.logEvent("personal_tasks_link_clicked", null)
    }

    override fun onDelete() {
        tracker.logEvent("leave < unsaved items < Personal Tasks", null)
    }

    override fun onBack() {
        tracker.logEvent("stay < unsaved items < Personal Tasks", null)
    }
}
