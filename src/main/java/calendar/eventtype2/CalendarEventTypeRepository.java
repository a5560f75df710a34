/*
 * Cache-clearable source of calendar event types: getEventTypes builds a request for the full
 * list, and getEventType builds one for a single type by id.
 */
package calendar.eventtype2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType;

import app.cache.Clearable;

import java.util.List;

public interface CalendarEventTypeRepository extends Clearable {

    DataRequestBuilder<List<CalendarEventType>> getEventTypes();

    DataRequestBuilder<CalendarEventType> getEventType(long id);
}
