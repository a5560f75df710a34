/*
 * Binds the generic entity store to Long ids, CalendarEvent values, delete arguments and a
 * matching entity listener.
 */
package calendar.event.delete;

import com.zalvalin.projects.business.entity.calendar.CalendarEvent;

import app.cache.entity.EntityListener;
import app.cache.entity.EntityStore;

public interface CalendarEventRepositoryContract extends EntityStore<Long, CalendarEvent,
        DeleteCalendarEventArguments, EntityListener<Long, CalendarEvent>> { }
