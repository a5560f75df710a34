/*
 * Applies DraftRepository's string-keyed save, load and delete requests to DraftCalendarEvent
 * entities.
 */
package calendar.event.draft;

import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent;

import draft.DraftRepository;

public interface DraftCalendarEventRepository extends DraftRepository<DraftCalendarEvent> { }
