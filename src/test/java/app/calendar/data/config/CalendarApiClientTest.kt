/*
 * Runs CalendarApiClient against a StubServer that setUp starts and attaches through a signed-in
 * service factory, and maps responses with CalendarEventMapper. settings is a ReactionsContract
 * fixed to UTC and is used both by the mapper and when create payloads are built. service wraps
 * the client for creates and updates and is built lazily on first use inside a test. The tests
 * cover reading date ranges, creating raw and draft events, editing through the service, and
 * arranging one day's events as the calendar lists them.
 */
package app.calendar.data.config

import app.calendar.data.CalendarEventService
import app.calendar.data.eventtype.CalendarEventTypeMapper
import app.calendar.data.eventtype.CalendarEventTypeResponseMapper
import app.calendar.data.source.CalendarEventMapper
import app.calendar.data.source.CalendarEventRequestMapper
import app.calendar.data.source.DeleteCalendarEventRequestMapper
import app.calendar.update.CreateCalendarEventPayload
import app.calendar.update.UpdateCalendarEventPayload
import app.locale.SettingsRegionInfo
import app.reactions.contract.ReactionsContract
import com.zalvalin.projects.business.entity.calendar.creator.DraftCalendarEvent
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.CalendarEventConverter
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.calendar.view2.CalendarEventListBuilder
import com.zalvalin.projects.core.calendar.view2.DatesRangeConverter
import com.zalvalin.projects.core.calendar.view2.TaskComparators
import com.zalvalin.projects.data.calendar.api.request.CalendarEventRequestPayload
import com.zalvalin.projects.data.calendar.api.request.PostCalendarEventRequest
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.util.TimeZone
import app.time2.Iso8601Dates
import stubs.server.SignedInServices

/** The calendar service as the app holds it, against the server stand-in, mapped to the app's events. */
@RunWith(RobolectricTestRunner::class)
class CalendarApiClientTest {

    private lateinit var server: StubServer
    private val calendar = CalendarApiClient()
    /**
     * Only getTimeZone returns real data; every other member does nothing or returns false.
     */
    private val settings = object : ReactionsContract {
        override fun getTimeZone(): TimeZone = TimeZone.getTimeZone("UTC")
        override fun setTimeZone(timeZone: TimeZone) = Unit
        override fun clear() = Unit
        override fun clearMemoryCache() = Unit
        override fun accept(classValue: Boolean?) = Unit
        override fun isToggled() = false
    }
    private val mapper = CalendarEventMapper(settings, CalendarEventTypeResponseMapper())
    /**
     * Lazy, so the service is first built inside a test, after setUp has given calendar its
     * service.
     */
    private val service by lazy {
        CalendarEventService(CalendarEventTypeMapper(), CalendarEventRequestMapper(), DeleteCalendarEventRequestMapper(), calendar)
    }

    /**
     * Start and end are compact date-time strings such as 20261217090000, parsed by Iso8601Dates.
     * The draft becomes a create payload in the settings time zone, and the service's result is
     * used as the event id.
     */
    private fun create(title: String, start: String, end: String, allDay: Boolean = false) = service.createEvent(
        CreateCalendarEventPayload.create(DraftCalendarEvent(title = title, typeId = 1, isAllDay = allDay,
            startDate = Iso8601Dates.parseCompact(start), endDate = Iso8601Dates.parseCompact(end)), settings.getTimeZone()))

    @Before fun setUp() {
        server = StubServer.start(0)
        val factory = SignedInServices.factory(server, "okhttp-calendar")
        calendar.setService(factory.getService(CalendarApi::class.java))
    }

    @After fun tearDown() = server.stop()

    @Test fun readsTheEventsOfARangeAsAppEvents() {
        // The first range holds the design review. The second, earlier range is expected to return
        // no events at all.
        val week = calendar.listEvents(1, 50, "20261214", "20261220").sync().body.events.map(mapper::mapEntity)
        val earlier = calendar.listEvents(1, 50, "20261201", "20261210").sync().body.events

        val review = week.single { it.details.title == "Design review" }
        assertEquals(listOf(1L, 2L), review.getAttendeeIds())
        assertEquals("Meeting", review.type!!.name)
        // One hour in milliseconds: 60 × 60 × 1000 = 3,600,000 between end and start.
        assertEquals(60L * 60 * 1000, review.endTime.time - review.startTime.time)
        assertTrue(review.isTimedEvent)
        assertTrue(earlier.isEmpty())
    }

    @Test fun createdEventIsReadBack() {
        // Only title, place, type, attendee, times and the UTC flag are set; every other optional
        // field is null.
        val payload = CalendarEventRequestPayload(
            title = "Launch party", description = null, where = "Roof", type = CalendarEventResponse.Type(2, null, null),
            attendingUserIds = "1", allDay = false, utc = true, start = "2026-12-18T16:00:00Z", end = "2026-12-18T18:00:00Z",
            editRecurringOption = null, repeat = null, privacy = null, showAsBusy = null, attendeesCanEdit = null,
            projectUsersCanEdit = null, notifyCurrentUser = null, notifyUserIds = null, emailUserIds = null
        )
        // The create response's id is converted with toLong and then read back with getEvent.
        val id = calendar.createEvent(PostCalendarEventRequest(payload)).sync().body.id.toLong()

        val event = mapper.mapEntity(calendar.getEvent(id).sync().body.event)
        assertEquals("Launch party", event.details.title)
        assertEquals("Roof", event.details.location)
        assertEquals(2L, event.typeId)
    }

    @Test fun draftIsCreatedAndEditedThroughTheService() {
        val id = create("Standup", "20261217090000", "20261217093000")
        // The update names only title and location; the assertions show that the start time and
        // type stay as created.
        service.updateEvent(id, UpdateCalendarEventPayload(title = "Standup moved", location = "Room 3"))

        val event = mapper.mapEntity(calendar.getEvent(id).sync().body.event)
        assertEquals("Standup moved", event.details.title)
        assertEquals("Room 3", event.details.location)
        assertEquals(Iso8601Dates.parseCompact("20261217090000"), event.startTime)
        assertEquals("Meeting", event.type!!.name)
    }

    @Test fun eventsOfADayAreListedAsTheCalendarShowsThem() {
        create("Standup", "20261217090000", "20261217093000")
        // This event starts the day before the selected day and ends on it, and the assertions
        // below expect it among the all-day events.
        create("Conference", "20261216120000", "20261217123000")
        create("Holiday party", "20261217000000", "20261217000000", allDay = true)
        val day = Iso8601Dates.parseCompact("20261217120000")
        // The converter is given the selected day, so each item's date range is measured against
        // that day.
        val converter = CalendarEventConverter(DatesRangeConverter(SettingsRegionInfo(settings))).apply { setSelectedDate(day) }

        val items = calendar.listEvents(1, 50, "20261217", "20261217").sync().body.events
            .map { converter.map(mapper.mapEntity(it)) }.sortedWith(TaskComparators.INSTANCE.defaultComparator)
        val (allDay, timed) = items.partition { it.allDay }
        // The container collects the all-day items and becomes the first element of the list; the
        // timed items follow it in order.
        val list = CalendarEventListBuilder.build(AllDayEventsContainer(), allDay, timed)

        val container = list[0] as AllDayEventsContainer
        assertEquals(listOf("Conference", "Holiday party"), container.calendarEvents.map { it.title })
        assertEquals(day, container.getFirstStartDate())
        assertEquals(Pair(2, 2), container.calendarEvents[0].datesRange.dayPosition)
        // Besides the standup created here, the timed items include the design review the stub
        // already holds for this day.
        assertEquals(listOf("Standup", "Design review"), list.drop(1).map { (it as CalendarEventItem).title })
    }
}
