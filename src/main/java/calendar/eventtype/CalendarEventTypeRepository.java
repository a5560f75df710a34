/*
 * Narrows the list controller to one CalendarEventType, delivered through a data callback.
 */
package calendar.eventtype;

import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

public interface CalendarEventTypeRepository extends
        ListController<CalendarEventType, DataCallback<CalendarEventType>> {

    /**
     * Takes a boxed Long, so null can be passed.
     */
    void setEventTypeId(Long eventTypeId);

}
