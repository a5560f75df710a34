/*
 * Implements each scan view callback purely as analytics, where every callback only logs one fixed
 * event name through the inherited trackEvent.
 */
package com.zalvalin.projects.core.textscan.view.analytics

import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics
import com.zalvalin.projects.core.analytics.EventLogger

class TextScanAnalyticsTracker(tracker: EventLogger): ScreenAnalytics(tracker), TextScanView {
    override fun showScanProgress() {
        trackEvent("text_scanner_chooser_select_file_clicked")
    }

    override fun hideScanProgress() {
        trackEvent("text_scanner_button_clicked")
    }

    override fun finishScan() {
        trackEvent("text_scanner_chooser_take_photo_clicked")
    }
}
