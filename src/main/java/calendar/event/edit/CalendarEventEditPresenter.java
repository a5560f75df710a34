package calendar.event.edit;

import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;

import app.people.PeoplePresenterBase;

/**
 * Adds event id and privacy setters to the people presenter base, typed to the people list callback.
 */
public interface CalendarEventEditPresenter extends PeoplePresenterBase<DataCallback<List<Person>>> {
    void setPrivacy(EventPrivacy privacy);

    void setEventId(Long eventId);
}
