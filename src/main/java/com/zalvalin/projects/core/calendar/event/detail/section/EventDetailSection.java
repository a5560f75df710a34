/*
 * Sections of the event detail screen; constant order matters because EventDetailSectionUtils
 * turns a section's ordinal into a long value.
 */
package com.zalvalin.projects.core.calendar.event.detail.section;

public enum EventDetailSection {
    TIME_INFO,
    HEADER,
    ATTENDEES,
    DESCRIPTION,
    DETAILS_SECTION_HEADER,
    DETAIL_LOCATION,
    DETAIL_START_DATE,
    DETAIL_END_DATE,
    DETAIL_EVENT_TYPE,
    DETAIL_PRIVACY,
    DETAIL_REMINDERS,
    DETAIL_ADDED_BY,
    DETAIL_DATE_ADDED,
    DETAIL_DATE_UPDATED
}
