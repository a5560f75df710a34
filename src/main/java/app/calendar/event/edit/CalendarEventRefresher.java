package app.calendar.event.edit;

/**
 * Single reload hook, so callers can refresh without depending on the presenter.
 */
public interface CalendarEventRefresher {
    void refresh();
}
