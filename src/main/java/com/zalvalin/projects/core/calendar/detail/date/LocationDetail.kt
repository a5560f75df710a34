/*
 * Builds the event location row: the location text, which defaults to empty, is passed to
 * DetailUiModel together with the location section, title and resource ids.
 */
package com.zalvalin.projects.core.calendar.detail.date

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection

class LocationDetail(location: CharSequence? = "") : DetailUiModel<EventDetailSection>(EventDetailSection.DETAIL_LOCATION, StringIds.locationTitle,
        location,
        ResourceIds.location) {
    /**
     * These flags are fixed for every instance and cannot be set through the constructor.
     */
    val isEditable = false
    val hasClipboard = true
    val clipboardLabelId = StringIds.locationClipboardLabel
}
