package app.calendar.event.edit;

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Setters for each editable event field; title, description and location accept a callback that
 * may be null.
 */
public interface CalendarEventEditor {

    /**
     * Sets the event title
     * @param value the event title
     * @param callback an optional callback, may be null
     */
    void setEventTitle(CharSequence value, EventCallback callback);

    /**
     * Source retention: the annotation is dropped at compile time and cannot be read by reflection
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventField {
        /**
         * Shared holder of the field names, in the order title, description, location, attendees,
         * start, end, dates, privacy, type.
         */
        final EventFieldNames NAMES = EventFieldNames.INSTANCE;

        final static class EventFieldNames {
            public final List<String> getNames() { return CollectionsKt.listOf("title", "description", "location", "attendees", "start", "end", "dates", "privacy", "type"); }
            static final EventFieldNames INSTANCE = new EventFieldNames();
            /**
             * Private constructor, so INSTANCE is the only instance.
             */
            private EventFieldNames() {}
        }
    }

    /*
     * Sets the event description
     * @param value the event description
     * @param callback an optional callback, may be null
     */

    void setEventDescription(CharSequence value, EventCallback callback);

    /*
     * Sets the event location
     * @param value the event location
     * @param callback an optional callback, may be null
     */
    void setEventLocation(CharSequence value, EventCallback callback);


    //Sets people to notify Ids
    void setPeopleToNotifyIds(List<Long> peopleToNotifyIds);


    //Sets people to remind Ids
    void setPeopleToRemindIds(List<Long> peopleToRemindIds);

    //Sets Privacy
    void setPrivacy(EventPrivacy privacy);


    //Sets event type id
    void setEventTypeId(long eventTypeId);

    //Sets attendees Ids
    void setAttendeeIds(List<Long> attendeesIds);

    //Sets dates
    void setDates(Date start, Date end, Boolean isAllDay);

    public static interface EventCallback extends Function0<Unit> {}


    /**
     * Static helpers that fill in omitted arguments before delegating to the instance method on
     * self.
     */
    public final static class CalendarEventEditorDefaults {
        public static void setEventDescription(CalendarEventEditor self, CharSequence value, EventCallback callback, int i, Object obj) {
            // A non-null obj is always rejected with UnsupportedOperationException, before any
            // delegation.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEventDescription");
            }
            // Only bit value 2, the callback slot, is checked: i = 2 or 3 drops the callback,
            // while i = 0 or 1 passes it through.
            if ((i & 2) != 0) {
                callback = null;
            }
            self.setEventDescription(value, callback);
        }


        public static void setEventLocation(CalendarEventEditor self, CharSequence value, EventCallback callback, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEventLocation");
            }
            if ((i & 2) != 0) {
                callback = null;
            }
            self.setEventLocation(value, callback);
        }

        public static void setEventTitle(CalendarEventEditor self, CharSequence value, EventCallback callback,
                                         int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEventTitle");
            }
            if ((i & 2) != 0) {
                callback = null;
            }
            self.setEventTitle(value, callback);

        }

    }

}
