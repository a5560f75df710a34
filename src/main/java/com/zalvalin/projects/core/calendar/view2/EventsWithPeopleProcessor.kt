package com.zalvalin.projects.core.calendar.view2

import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import app.processor.secondary.SecondaryProcessorInfo
import app.processor.secondary.listProcessorFor
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.source.PersonCachedSource
import java.util.Date

class EventsWithPeopleProcessor(
    private val calendarEventsProcessor: CalendarEventsProcessor,
    private val peopleProcessor: PersonCachedSource
) : LazyListProcessorDelegate<CalendarEvent, CalendarEventItem>() {

    /**
     * People from the last post-process step; null before any load and after reset.
     */
    @Volatile
    private var peopleById: Map<Long, PersonHandleModel>? = null

    override fun createDelegate(): ListUiModelProcessor<CalendarEvent, CalendarEventItem> {
        val builder = ListUiModelProcessor.Wrapper<CalendarEvent, CalendarEventItem>(calendarEventsProcessor)
        builder.addProcessor(
            SecondaryProcessorInfo.Builder<List<CalendarEventItem>, _, _>(peopleProcessor).apply {
                withSettings(false, false)
                withProcessorKey(PEOPLE_KEY)
                withPostProcess { events, people ->
                    attachPeopleToEvents(events, people)
                    // Stored only after attaching, so needsPeopleLoad compares against the
                    // previous load's map while attachment runs.
                    peopleById = people.toMap()
                }
            }.build()
        )
        return builder.withSecondaryProcessors()
    }

    /**
     * True when the remembered map is null or lacks some attendee id and the event has attendees;
     * for example, ids [1, 2] against a remembered map holding only 1 give true.
     */
    private fun needsPeopleLoad(calendarEvent: CalendarEventItem): Boolean {
        return peopleById?.keys?.containsAll(calendarEvent.attendeeIds) != true &&
                calendarEvent.attendees.isNotEmpty()
    }

    private fun hasAllPeople(calendarEvent: CalendarEventItem, people: Map<Long, PersonHandleModel>): Boolean {
        return people.keys.containsAll(calendarEvent.attendeeIds)
    }

    private fun refreshIfNeeded(calendarEvent: CalendarEventItem) {
        if (needsPeopleLoad(calendarEvent)) {
            calendarEvent.release()
            calendarEvent.logStats()
        }
    }

    private fun attachPeopleToEvents(
        calendarEvents: List<CalendarEventItem>,
        people: Map<Long, PersonHandleModel>
    ) {
        // Events with any unknown attendee id are skipped and keep their current attendees, since
        // getValue would throw for a missing key.
        calendarEvents.forEach { calendarEvent ->
            if (hasAllPeople(calendarEvent, people)) {
                calendarEvent.attendees = calendarEvent.attendeeIds.map { people.getValue(it) }
                refreshIfNeeded(calendarEvent)
            }
        }
    }

    fun addPeople(people: List<Person>) {
        peopleProcessor.getKey(people)
    }

    fun resetPeople() {
        peopleProcessor.reset()
    }

    fun setCurrentDate(currentDate: Date) {
        calendarEventsProcessor.setCurrentDate(currentDate)
    }

    override fun reset() {
        super.reset()
        peopleById = null
    }

    companion object {
        /**
         * Key under which the people secondary processor is registered.
         */
        @JvmField
        val PEOPLE_KEY = "people".listProcessorFor(Person::class)
    }

}
