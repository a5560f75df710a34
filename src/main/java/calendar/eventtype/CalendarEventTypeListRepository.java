/*
 * Controls loading of the calendar event type list, delivers it through a data callback, and also
 * acts as a StringListener.
 */
package calendar.eventtype;

import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType;

import app.data.loader.ListController;
import app.listener.StringListener;
import app.loader.callback.DataCallback;

import java.util.List;

public interface CalendarEventTypeListRepository extends ListController<List<? extends CalendarEventType>,
        DataCallback<List<? extends CalendarEventType>>>, StringListener {
}
