package app.calendar.update;

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;

import app.core.paging.PageSource;

import java.util.List;

/**
 * Boolean and Long getters use wrapper types, so check for null before unboxing.
 */
public interface CalendarEventDraft extends PageSource {

    String getPlace();

    Boolean isRemindMe();

    Boolean isPublic();

    Boolean isRecurring();

    List<Long> getAttendeesIds();

    String getDescription();

    /**
     * Dates are plain strings, and their format is set elsewhere.
     */
    String getEndDate();

    Boolean getNotifyCurrentUser();

    List<Long> getPeopleToNotifyIds();

    List<Long> getPeopleToRemindIds();

    EventPrivacy getPrivacy();

    String getStartDate();

    String getTitle();

    Long getTypeId();

    String getRecurrence();

    Boolean isReminder();

    Boolean isNotifyAll();

    Boolean isPrivateEvent();
}
