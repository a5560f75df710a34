package calendar.options;

import app.cache.Clearable;

/**
 * Exposes reminder minutes and a notify flag, and can be reset through Clearable.
 */
public interface CalendarEventOptions extends Clearable {

    void setReminderMinutes(int minutes);

    void setNotify(boolean notify);

    int resolveIndex(int minutes);

    boolean isAllDay();
}
