package app.calendar.view.defaults;

import app.base.callbacks.VoidCallback;
import app.data.loader.ListController;

import com.zalvalin.projects.business.entity.calendar.CalendarViewMode;

/**
 * Loaded item type is Void, so this controller carries no data payload; its listeners are plain
 * VoidCallbacks.
 */
public interface CalendarEventView extends ListController<Void, VoidCallback> {

    /**
     * Sets the calendar view mode
     *
     * @param viewMode the calendar view mode to use
     */
    void setCalendarEvent(CalendarViewMode viewMode);

    /**
     * @return the current calendar view mode
     */
    CalendarViewMode getCalendarEvent();

    /**
     * Sets the view as busy
     * @param busy whether the view is busy or not
     */
    void setBusy(boolean busy);

    boolean isDraft();

}
