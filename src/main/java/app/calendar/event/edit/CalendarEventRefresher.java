package app.calendar.event.edit;

/**
 * Deletes the event, with the recurring option set through setEditRecurringOption, without depending on the
 * presenter.
 */
public interface CalendarEventRefresher {
    void deleteEvent();
}
