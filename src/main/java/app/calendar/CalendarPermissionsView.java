package app.calendar;

import com.zalvalin.projects.business.entity.calendar.CalendarViewMode;

/**
 * Adds the view mode and the show-all-events switch, each with a toggle, to the calendar events
 * contract.
 */
public interface CalendarPermissionsView extends CalendarEventsContract {

    CalendarViewMode toggleViewMode();

    CalendarViewMode getViewMode();

    boolean toggleShowAllEvents();

    boolean isShowAllEvents();
}
