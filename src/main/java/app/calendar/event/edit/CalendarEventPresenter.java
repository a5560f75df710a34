/*
 * Declares the contract for presenting one calendar event. It combines list loading over
 * CalendarEvent, the editor setters and event deletion, and it holds an event id and a
 * recurring-edit option through paired setters and getters.
 */
package app.calendar.event.edit;

import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.project.Project;

import app.cache.draft.listener.DraftItemListener;
import app.cache.holder.TickListener;
import app.data.loader.ListController;

import java.util.List;

public interface CalendarEventPresenter extends
        ListController<CalendarEvent, CalendarEventPresenter.CalendarEventPresenterListener>,
        CalendarEventEditor, CalendarEventRefresher {

    /**
     * The event id is a boxed Long, so null can be passed, unlike the primitive long that
     * getChangeId takes.
     */
    void setEventId(Long eventId);

    void setEditRecurringOption(String editRecurringOption);

    Long getEventId();

    String getEditRecurringOption();

    String getChangeId(long changeHash);

    /**
     * Callback type for this presenter's list controller. It extends the tick listener and the
     * draft-item listener, the latter keyed by Long ids with CalendarEvent values.
     */
    interface CalendarEventPresenterListener extends TickListener,
            DraftItemListener<Long, CalendarEvent> {
        /**
         * Sets the calendar event attendees
         */
        void setAttendees(List<? extends Person> attendees);

        /**
         * Sets the calendar event project as {@link Project}
         */
        void setProject(Project project);
    }
}
