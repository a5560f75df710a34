/*
 * Declares request builders for calendar events: creating, updating and deleting from payload
 * objects, fetching one event, a page chosen by CalendarEventParams, or the events for a date
 * string and a project. Because it extends CalendarEventTypeRepository, any implementation must
 * also supply that repository's methods. It is also Clearable.
 */
package app.calendar2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage;

import app.cache.Clearable;
import calendar.eventtype2.CalendarEventTypeRepository;
import app.calendar.update.CreateCalendarEventPayload;
import app.calendar.update.DeleteCalendarEventPayload;
import app.calendar.update.UpdateCalendarEventPayload;

import java.util.List;

public interface CalendarRequests extends Clearable, CalendarEventTypeRepository {
    /**
     * Initializing the interface evaluates this, which runs initialize and initializes Holder.
     */
    boolean initialized = initialize();
    DataRequestBuilder<Long> createCalendarEvent(CreateCalendarEventPayload payload);

    /**
     * Delete takes a payload besides the event id, and like create and update it yields a Long
     * rather than Unit.
     */
    DataRequestBuilder<Long> deleteCalendarEvent(long eventId, DeleteCalendarEventPayload payload);

    DataRequestBuilder<CalendarEvent> getCalendarEvent(long eventId);

    DataRequestBuilder<CalendarEventPage> getCalendarEventPage(CalendarEventParams params);

    /**
     * date is a plain String, so nothing in this type fixes its format.
     */
    DataRequestBuilder<List<CalendarEvent>> getCalendarEvents(String date, long projectId);

    /**
     * scope is a plain String, so nothing here limits which values callers pass.
     */
    DataRequestBuilder<Long> updateCalendarEvent(long eventId, UpdateCalendarEventPayload payload, String scope);

    static boolean initialize() {
        // Loads Holder together with the interface
        Holder holder = Holder.instance;
        return true;
    }

    final class Holder {
        static final Holder instance = new Holder();

        private Holder() {
        }
    }
}
