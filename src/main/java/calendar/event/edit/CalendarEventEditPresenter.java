package calendar.event.edit;

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;

import app.people.PeoplePresenterBase;

/**
 * Adds event id and privacy setters to the people presenter base, typed to Object.
 */
public interface CalendarEventEditPresenter extends PeoplePresenterBase<Object> {
    void setPrivacy(EventPrivacy privacy);

    void setEventId(Long eventId);
}
