/*
 * Turns home tab presses and shortcut uses into analytics event names and logs each one through
 * the inherited tracker with no parameter bundle.
 */
package com.zalvalin.projects.core.home.analytics

import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics
import com.zalvalin.projects.core.analytics.EventLogger

class HomeAnalyticsTracker(tracker: EventLogger) : ScreenAnalytics(tracker), AnalyticsTracker {

    override fun trackScreen(tabName: String) {
        tracker.logEvent(buildTabPressedName(tabName), null)
    }

    override fun trackShortcut(shortcutName: String) {
        tracker.logEvent(buildShortcutName(shortcutName), null)
    }

    private fun buildTabPressedName(name: String): String {
        // The name is appended unchanged, so a tab named Projects logs HomeTabPressed_Projects.
        return "HomeTabPressed_$name"
    }

    private fun buildShortcutName(name: String): String {
        return "Shortcut_$name"
    }
}
