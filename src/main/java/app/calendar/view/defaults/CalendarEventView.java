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
    void setViewMode(CalendarViewMode viewMode);

    /**
     * @return the current calendar view mode
     */
    CalendarViewMode getViewMode();

    /**
     * Sets whether all events are shown
     * @param showAllEvents whether all events are shown or not
     */
    void setShowAllEvents(boolean showAllEvents);

    boolean isShowAllEvents();

}
