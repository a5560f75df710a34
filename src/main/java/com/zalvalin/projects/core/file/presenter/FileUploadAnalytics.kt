/*
 * Reports file list events by passing a fixed event name to trackEvent, one for a finished upload
 * and one for a retry.
 */
package com.zalvalin.projects.core.file.presenter

import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics
import com.zalvalin.projects.core.analytics.EventLogger

class FileUploadAnalytics(tracker: EventLogger) : ScreenAnalytics(tracker), FileListView {
    override fun trackFileUploaded() {
        trackEvent("project_files_list_file_uploaded")
    }

    override fun trackFileUploadRetry() {
        trackEvent("file_upload_retry")
    }
}
