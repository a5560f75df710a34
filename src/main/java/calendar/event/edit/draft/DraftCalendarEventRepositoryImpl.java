/*
 * Specializes the abstract draft presenter for calendar event drafts. It passes its store and
 * dispatcher up to the superclass and supplies the entity key.
 */
package calendar.event.edit.draft;

import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent;

import app.broadcast.BroadcastDispatcher;
import app.calendar.data.api.DraftCalendarEventStore;
import app.core.draft.list.AbstractDraftPresenter;
import app.events.AppEventType;

public class DraftCalendarEventRepositoryImpl extends AbstractDraftPresenter<DraftCalendarEvent>
        implements DraftCalendarEventRepository {

    /**
     * The constructor is package-private, so only same-package code, such as the Dagger factory,
     * can construct this class.
     */
    DraftCalendarEventRepositoryImpl(DraftCalendarEventStore store,
                                     BroadcastDispatcher<AppEventType> presenter) {
        super(store, presenter);
    }

    @Override
    protected String entityKey() {
        return "draft_calendar_event";
    }
}
