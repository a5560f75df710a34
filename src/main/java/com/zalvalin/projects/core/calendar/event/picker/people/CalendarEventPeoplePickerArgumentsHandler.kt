package com.zalvalin.projects.core.calendar.event.picker.people

import calendar.event.edit.CalendarEventEditPresenter
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy

/**
 * Applies the event id or the event privacy from the picker arguments to the interactor.
 */
class CalendarEventPeoplePickerArgumentsHandler(private val interactor: CalendarEventEditPresenter) {

    /**
     * A valid group id means an existing event: the event id is set and privacy is cleared.
     * Otherwise the subtitle carries the privacy value and must be non-null or the `!!` throws,
     * and projectId is passed as the privacy's entity id.
     */
    fun apply(arguments: CalendarEventPeoplePickerArguments) {
        val eventId = arguments.groupId
        if (CalendarEvent.isValidId(eventId)) {
            // The picker is used to pick participants for an existing event.
            interactor.setEventId(eventId)
            interactor.setPrivacy(null)
        } else {
            interactor.setEventId(null)
            val privacy = arguments.getSubtitle()!!
            val entityId = arguments.getProjectId()
            interactor.setPrivacy(EventPrivacy(privacy, entityId))
        }
    }
}
