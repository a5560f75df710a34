package calendar.options;

import app.cache.Clearable;

/**
 * Exposes the calendar view mode ordinal and the show-all-events flag, and can be reset through
 * Clearable.
 */
public interface CalendarEventOptions extends Clearable {

    void setViewModeOrdinal(int ordinal);

    void setShowAllEvents(boolean showAllEvents);

    int getViewModeOrdinal(int defaultOrdinal);

    boolean isShowAllEvents();
}
