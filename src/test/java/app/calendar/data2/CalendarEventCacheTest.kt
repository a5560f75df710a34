/*
 * Checks that writing an event again through CalendarEventCache replaces its join rows instead of
 * merging them. event() builds event 7 with the given attendee and notified ids. The test writes
 * it first with attendees 3, 4 and 5 and notified 8, then with attendee 4 and notified 8 and 9.
 * The rows are then counted through the DAO and read back by raw SQL from an in-memory Room
 * database under Robolectric at SDK 35.
 */
package app.calendar.data2

import androidx.room.Room
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.detail.EventDetails
import com.zalvalin.projects.business.entity.calendar.detail.EventPermissions
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An event written again with other attendees and notified people keeps only the new rows. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CalendarEventCacheTest {

    private fun event(attendees: List<Long>, notified: List<Long>) = CalendarEvent(
        7L, 3L, "active", "2026-01-02T10:00:00Z", "2026-01-02T10:00:00Z",
        EventDetails("Review", null, null, false, "20260105T090000Z", "20260105T100000Z"),
        null,
        EventPermissions(EventPrivacy("company", null), true, false, false, false, true),
        null,
        PersonInfo(3L, "Ada", "Lovelace", null)
    ).apply {
        // The two id lists are what differs between the two writes, and they are what the join
        // tables hold.
        setAttendeeIds(attendees)
        setNotifiedPeopleIds(notified)
    }

    @Test
    fun rewritingAnEventReplacesItsAttendeesAndNotifiedPeople() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // Joined as DatabaseModule.createLinkCache joins it.
        val dao = db.calendarEventDao()
        val cache = CalendarEventCache(db, dao, db.calendarEventTypeDao(), db.personInfoDao())

        cache.write(7L, event(listOf(3L, 4L, 5L), listOf(8L)))
        cache.write(7L, event(listOf(4L), listOf(8L, 9L)))

        // After the second write only attendee 4 remains for event 7, so the row count is 1, not 3
        // or 4.
        assertEquals(1, dao.countByEvent(7L))
        assertEquals(0, dao.countByCalendar(3L))
        // Rows are ordered by notified person id so that the list can be compared in a fixed
        // order.
        val notified = db.query("SELECT notifiedPersonId FROM calendar_event_notified_people WHERE eventId=7 ORDER BY notifiedPersonId", null)
        // The sequence ends at the first null, which comes once moveToNext returns false; the
        // cursor is closed after the list is built.
        val ids = generateSequence { if (notified.moveToNext()) notified.getLong(0) else null }.toList()
        notified.close()
        assertEquals(listOf(8L, 9L), ids)
        db.close()
    }
}
