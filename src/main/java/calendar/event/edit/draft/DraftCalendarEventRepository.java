/*
 * Names the draft list source for DraftCalendarEvent and adds no members of its own.
 */
package calendar.event.edit.draft;

import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent;

import app.core.draft.list.DraftListSource;

public interface DraftCalendarEventRepository extends DraftListSource<DraftCalendarEvent> {
}
