/*
 * Abstract cache of calendar events that extends EntityRelationCache over BaseCalendarEvent and
 * CalendarEvent. It declares date-range lookups, optionally filtered by owner, and counts by
 * calendar, event, owner and type. It also handles the attendee and notified-person link rows of
 * an event.
 */
package app.calendar.data2;

import com.zalvalin.projects.business.entity.calendar.BaseCalendarEvent;
import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.business.entity.calendar.people.CalendarEventAttendee;
import com.zalvalin.projects.business.entity.calendar.people.CalendarEventNotifiedPerson;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.Collection;
import java.util.List;

public abstract class CalendarEventDao extends EntityRelationCache<BaseCalendarEvent, CalendarEvent> {
  /**
   * Date bounds are passed as strings alongside the two ints, so callers must supply them in the
   * form the implementation compares against.
   */
  public abstract List<CalendarEvent> findByRange(int page, int start, String startDate, String endDate);

  public abstract List<CalendarEvent> findByRangeAndOwner(int page, int start, String startDate, String endDate, long ownerId);

  public abstract int countByCalendar(long calendarId);

  public abstract int countByEvent(long eventId);

  public abstract int countByOwner(long ownerId);

  public abstract int countByType(long typeId);

  public abstract int deleteAttendeesForEvent(long eventId);

  public abstract int deleteNotifiedPersonsForEvent(long eventId);

  public abstract void insertAttendees(Collection<CalendarEventAttendee> attendee);

  public abstract List<Long> getAttendeeIds(long eventId);

  public abstract void insertNotifiedPersons(Collection<CalendarEventNotifiedPerson> notifiedPeople);
}
