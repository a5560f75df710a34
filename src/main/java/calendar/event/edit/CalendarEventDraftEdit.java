/*
 * Extends the calendar event editor with draft storage: a DraftStore of DraftCalendarEvent drafts
 * keyed by Long for CalendarEvent entities. Four setters register status callbacks for the notify,
 * remind and attendee person lists and for the event type. Each callback is a marker sub-interface
 * of StatusCallback that fixes its payload type.
 */
package calendar.event.edit;

import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent;
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType;
import com.zalvalin.projects.business.entity.people.Person;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;
import app.calendar.event.edit.CalendarEventEditor;
import app.loader.callback.StatusCallback;

import java.util.Date;
import java.util.List;

public interface CalendarEventDraftEdit extends
        DraftStore<DraftCalendarEvent, Long, CalendarEvent, DraftListener<DraftCalendarEvent, Long, CalendarEvent>>,
        CalendarEventEditor {

    void setPeopleToNotifyListener(PeopleToNotifyListener listener);

    void setPeopleToRemindListener(PeopleToRemindListener listener);

    void setAttendeesListener(AttendeesListener listener);

    void setEventTypeListener(EventTypeListener listener);

    /**
     * Sets only the start date, unlike the inherited setDates, which takes start, end and the
     * all-day flag together.
     */
    void setStartDate(Date startDate);

    public static interface PeopleToNotifyListener extends StatusCallback<List<? extends Person>> {
    }

    public static interface PeopleToRemindListener extends StatusCallback<List<? extends Person>> {
    }

    public static interface AttendeesListener extends StatusCallback<List<? extends Person>> {
    }

    public static interface EventTypeListener extends StatusCallback<CalendarEventType> {
    }

}
