package app.calendar;

import com.zalvalin.projects.business.entity.calendar.CalendarViewMode;

/**
 * Adds start and end view modes, editability and visibility to the calendar events contract.
 */
public interface CalendarPermissionsView extends CalendarEventsContract {

    CalendarViewMode getStartCalendar();

    CalendarViewMode getEndCalendar();

    boolean isEditable();

    boolean isVisible();
}
