/*
 * Logs Task Viewer accordion open and close events by mapping each TaskDetailsSubView callback to
 * a fixed accordion name.
 */
package com.zalvalin.projects.core.taskdetails.view.sub

import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics
import com.zalvalin.projects.core.analytics.EventLogger

/**
 * Tracks opening and closing of the Task Viewer accordions.
 */
class TaskAccordionAnalytics(tracker: EventLogger) : ScreenAnalytics(tracker),
    TaskDetailsSubView {

    override fun onBack() {
        logOpenAccordion("details")
    }

    override fun showFooter() {
        logOpenAccordion("files")
    }

    override fun hideFooter() {
        logOpenAccordion("time")
    }

    override fun onClose() {
        logCloseAccordion("subtask")
    }

    /**
     * The name fills the template, so "subtask" gives "close accordion < subtask < Task Viewer",
     * logged with null as the second argument.
     */
    private fun logCloseAccordion(accordionName: String) {
        tracker.logEvent(
            String.format(
                "close accordion < %s < Task Viewer",
                accordionName
            ),
            null
        )
    }

    /**
     * Same shape with the open template; onBack, showFooter and hideFooter each log one.
     */
    private fun logOpenAccordion(accordionName: String) {
        tracker.logEvent(
            String.format(
                "open accordion < %s < Task Viewer",
                accordionName
            ),
            null
        )
    }

}
