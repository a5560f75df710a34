/*
 * Narrows RawRelationStore to Long keys and CalendarEventType values, redeclaring readAll, the
 * batch insert and clear, which returns an int.
 */
package app.calendar.data.eventtype.dao;

import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType;

import app.cache.disk.relation.RawRelationStore;

import java.util.Collection;
import java.util.List;

public interface CalendarEventTypeDao extends RawRelationStore<Long, CalendarEventType> {
  @Override
  List<CalendarEventType> readAll();

  @Override
  void insertAllIfAbsent(Collection<CalendarEventType> items);

  @Override
  int clear();
}
