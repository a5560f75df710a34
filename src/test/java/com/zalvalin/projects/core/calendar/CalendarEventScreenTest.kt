/*
 * Covers the calendar event screen against a seeded test server. Each test opens home, moves the
 * Calendar tab to a seed event's day, taps its row and builds CalendarEventActivity from the
 * intent home started. Helpers read the screen's typed list items, tap rows to open pickers, and
 * fetch an event's JSON from the server. Tests that change a shared seed event put it back with a
 * PUT in a finally block, because later tests in the class read the same server records. The
 * controller and home fields let the @After hook and the series-delete test drive the screens'
 * lifecycles.
 */
package com.zalvalin.projects.core.calendar

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.detail.date.EndDateDetail
import com.zalvalin.projects.core.calendar.detail.date.EventTypeItem
import com.zalvalin.projects.core.calendar.detail.date.StartDateDetail
import com.zalvalin.projects.core.calendar.event.detail.section.AttendeesDetail
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventPrivacyUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventHeaderUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventTitleEditorFragment
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventAvailablePeoplePickerFragment
import com.zalvalin.projects.core.calendar.event.picker.privacy.view.CalendarEventPrivacyPickerDialogFragment
import com.zalvalin.projects.core.calendar.event.picker.recurring.view.CalendarEventRecurringPickerDialogFragment
import com.zalvalin.projects.core.calendar.event.picker.type.view.CalendarEventTypePickerDialogFragment
import com.zalvalin.projects.core.calendar.event.view.CalendarEventActivity
import com.zalvalin.projects.core.calendar.event.view.CalendarEventFragment
import com.zalvalin.projects.core.calendar.view.CalendarFragment
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.login.SignedInTest
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.fragment.app.DialogFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/** The event screen, opened from the Calendar tab's row, with the seed's event from the server stand-in. */
class CalendarEventScreenTest : SignedInTest() {

    /**
     * Calls what, then idles the main looper and sleeps 100 ms between tries until it returns
     * non-null or 15 seconds pass. The last result is returned, so null means it timed out.
     */
    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 15_000
        var found = what()
        while (found == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            found = what()
        }
        // A crash the base class recorded fails the test even if the value was found, so an app
        // failure is not hidden behind a pass.
        crash?.let { throw AssertionError("the app crashed", it) }
        return found
    }

    private var eventController: org.robolectric.android.controller.ActivityController<CalendarEventActivity>? = null
    /**
     * Set by openSeedEvent; calendarTab and dayShows read it, so they need openSeedEvent to run
     * first.
     */
    private lateinit var home: com.zalvalin.projects.core.home.HomeActivity

    /** The event screen and its pickers stop listening before the next test, as home does. */
    @org.junit.After fun leaveEvent() { eventController?.close() }

    /** Opens the Calendar tab on a seed event's day and taps its row; returns the event screen it starts. */
    private fun openSeedEvent(day: Int = 17, title: String = "Design review"): CalendarEventFragment {
        home = openHome()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        home.selectTab(R.id.nav_main_calendar)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.CALENDAR)) as RootNavigationFragment
        val calendar = tab.getTopFragment() as CalendarFragment
        // Selecting the day makes the calendar load that day's events into its list.
        calendar.calendarPresenter.setSelectedDate(CalendarDay.from(2026, 11, day))
        val list = calendar.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits for the adapter to hold a CalendarEventItem whose title starts with title and
        // takes its position. The prefix match still finds an event the title test renamed.
        val row = waitFor {
            val adapter = list.adapter as TypedRecyclerAdapter
            (0 until adapter.itemCount).firstOrNull { (adapter.getItem(it) as? CalendarEventItem)?.title?.startsWith(title) == true }
        }!!
        // The row as the screen lays it out, then the user's tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Without the layout pass above the list would have no view holder at this position, and
        // the !! would fail.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The click only records the intent; the event activity is then built and set up from it.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CalendarEventActivity::class.java.name, intent.component!!.className)
        eventController = Robolectric.buildActivity(CalendarEventActivity::class.java, intent).setup()
        // The activity must host exactly one CalendarEventFragment, or single() fails.
        return eventController!!.get().supportFragmentManager.fragments.filterIsInstance<CalendarEventFragment>().single()
    }

    /**
     * Reads every adapter item, bound or not, so checks on the screen's contents need no layout.
     */
    private fun shownItems(fragment: CalendarEventFragment): List<Any?> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as TypedRecyclerAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    @Test fun `a tapped event row opens the event screen with its title and description`() {
        val event = openSeedEvent()
        // waitFor gives null after 15 seconds without a header, and the !! then fails the test.
        val header = waitFor { shownItems(event).filterIsInstance<CalendarEventHeaderUiModel>().firstOrNull() }!!
        // The title editor's test may have renamed it on this class's server.
        assertTrue(header.title!!.startsWith("Design review"))
        // Exactly one DescriptionDetail must be listed, carrying the seed's raw description.
        assertEquals("Walk through the mock-ups",
            shownItems(event).filterIsInstance<DescriptionDetail>().single().rawDescription)
        // The seed's attendees are Ada and Ben.
        assertEquals(2, waitFor { shownItems(event).filterIsInstance<AttendeesDetail>().singleOrNull()?.attendees?.totalCount?.takeIf { it > 0 } })
    }

    /** The sheet closes when the send button's animation ends, which plays only in a shown window (native graphics). */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun `the title editor sends a new title to the server and refuses an empty one`() {
        val event = openSeedEvent()
        waitFor { shownItems(event).filterIsInstance<CalendarEventHeaderUiModel>().firstOrNull() }!!
        // Opens the title editor through the presenter instead of a tap on the header row.
        event.presenter.onTitleClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The editor sheet is a child of the event fragment, not of the activity.
        val editor = event.childFragmentManager.fragments.filterIsInstance<CalendarEventTitleEditorFragment>().single()
        val text = editor.requireView().findViewById<EditText>(R.id.info_bottom_sheet_edit_text)
        val send = editor.requireView().findViewById<View>(R.id.info_bottom_sheet_send_button)
        text.setText("  ")
        // Whitespace alone must keep send off.
        assertFalse("an empty title is refused", send.isEnabled)
        text.setText("Design review, round 2")
        send.performClick()
        val token = SignedInServices.token(server)
        // Polls event 800 until its title differs from the seed's, so the first changed title the
        // server returns is the one checked.
        val title = waitFor {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "calendarevents/800.json")
                .header("Authorization", "Bearer $token").build()).execute().use {
                JSONObject(it.body!!.string()).getJSONObject("event").getString("title")
            }.takeIf { it != "Design review" }
        }
        assertEquals("Design review, round 2", title)
        // The sheet closes once its change is sent.
        assertTrue("the editor closed", waitFor { if (editor.isAdded) null else true } == true)
    }

    /** Taps the event screen's row of the first shown item that [item] accepts; returns the dialog it opens. */
    private fun tapRow(event: CalendarEventFragment, item: (Any?) -> Boolean): DialogFragment {
        val list = event.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // indexOfFirst gives -1 when no item matches; takeIf turns that into null, so waitFor
        // keeps polling.
        val position = waitFor { shownItems(event).indexOfFirst(item).takeIf { it >= 0 } }!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // A 4000-pixel-tall layout gives rows lower in the list a view holder too.
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row's dialog is added to the event fragment's parent manager, and exactly one must
        // be there.
        return added(event.parentFragmentManager).filterIsInstance<DialogFragment>().single()
    }

    /**
     * GETs the event with the signed-in token and returns the inner event object. The default id
     * 800 is the seed event most tests open.
     */
    private fun serverEvent(id: Long = 800): JSONObject = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "calendarevents/$id.json")
        .header("Authorization", "Bearer ${SignedInServices.token(server)}").build()).execute().use {
        JSONObject(it.body!!.string()).getJSONObject("event")
    }

    @Test fun `the attendee, date, privacy and type rows open their pickers`() {
        val event = openSeedEvent()
        // Waits until the attendees have loaded so their row opens the picker.
        waitFor { shownItems(event).filterIsInstance<AttendeesDetail>().singleOrNull()?.attendees?.totalCount?.takeIf { it > 0 } }
        // Each pair holds a test for a list item and the picker class its row must open.
        for ((row, picker) in listOf<Pair<(Any?) -> Boolean, Class<*>>>(
            { it: Any? -> it is AttendeesDetail } to CalendarEventAvailablePeoplePickerFragment::class.java,
            { it: Any? -> it is StartDateDetail } to DateTimeRangePickerDialogFragment::class.java,
            { it: Any? -> it is CalendarEventPrivacyUiModel } to CalendarEventPrivacyPickerDialogFragment::class.java)) {
            val dialog = tapRow(event, row)
            assertTrue("${picker.simpleName} opens", picker.isInstance(dialog))
            // Dismissed at once so the next tapRow's single() finds only its own dialog.
            dialog.dismissNow()
        }
        // The type row is checked last, so its dialog needs no dismiss.
        assertTrue("the type picker opens", tapRow(event) { it is EventTypeItem } is CalendarEventTypePickerDialogFragment)
    }

    @Test fun `a picked attendee reaches the event`() {
        val event = openSeedEvent()
        waitFor { shownItems(event).filterIsInstance<AttendeesDetail>().singleOrNull()?.attendees?.totalCount?.takeIf { it > 0 } }
        // With the event's privacy as seeded, the attendee row opens the picker directly.
        val picker = tapRow(event) { it is AttendeesDetail } as CalendarEventAvailablePeoplePickerFragment
        try {
            // Chloe, not yet an attendee, in the sheet as it is laid out.
            val sheet = picker.dialog!!.window!!.decorView
            // The sheet is laid out on each try, since its rows bind only after a layout pass.
            var row = waitFor {
                sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                sheet.layout(0, 0, 1080, 4000)
                findText(sheet, "Chloe Martin")
            }!!
            // Walks up from the name to the first clickable parent, the person's row.
            while (!row.isClickable) row = row.parent as View
            row.performClick()
            // A multi-select sheet hands its selection back when it closes.
            picker.dialog!!.cancel()
            shadowOf(Looper.getMainLooper()).idle()
            // Expects the two seeded attendee ids plus the picked person's; takeIf keeps polling
            // until three ids are present.
            assertEquals("1,2,3", waitFor { serverEvent().getString("attending-user-ids").takeIf { it.split(",").size == 3 } })
            // The screen shows the new attendee too.
            assertEquals(3, waitFor { shownItems(event).filterIsInstance<AttendeesDetail>().singleOrNull()?.attendees?.totalCount?.takeIf { it == 3 } })
            // Its row draws the third avatar without a reopening.
            val list = event.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            assertEquals(View.VISIBLE, waitFor {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 4000)
                // The attendee row's position is found again in case the list changed while the
                // picker was open.
                val row = list.findViewHolderForAdapterPosition(shownItems(event).indexOfFirst { it is AttendeesDetail })
                // avatarFrame3 must become visible in the rebound row, without the screen being
                // reopened.
                row?.itemView?.findViewById<View>(R.id.avatarFrame3)?.visibility?.takeIf { it == View.VISIBLE }
            })
        } finally {
            // Puts back the two seeded attendees so other tests still count 2.
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "calendarevents/800.json")
                .header("Authorization", "Bearer ${SignedInServices.token(server)}")
                .put("""{"event":{"attending-user-ids":"1,2"}}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
    }

    @Test fun `a picked end date reaches the event`() {
        val event = openSeedEvent()
        // The end date row opens the date-time range picker.
        val picker = tapRow(event) { it is EndDateDetail } as DateTimeRangePickerDialogFragment
        try {
            // The next day, after the start, then the picker's OK.
            picker.onDateChanged(null, 2026, java.util.Calendar.DECEMBER, 18)
            picker.requireView().findViewById<View>(R.id.positive_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Only the date prefix of the stored end is compared, so the time part does not
            // matter.
            assertTrue(waitFor { serverEvent().getString("end").takeIf { it.startsWith("2026-12-18") } } != null)
        } finally {
            // Puts back the seed's end time for the tests that follow.
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "calendarevents/800.json")
                .header("Authorization", "Bearer ${SignedInServices.token(server)}")
                .put("""{"event":{"end":"2026-12-17T11:00:00Z"}}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
    }

    @Test fun `the copy link action copies the event's link`() {
        val event = openSeedEvent()
        waitFor { shownItems(event).filterIsInstance<CalendarEventHeaderUiModel>().firstOrNull() }!!
        // The toolbar is found by the shared id in ResourceIdConstants, not by an id in this
        // module's R.
        val menu = event.requireView().findViewById<androidx.appcompat.widget.Toolbar>(com.zalvalin.projects.core.ResourceIdConstants.toolbarId).menu
        // The action is hidden until the event loads, so wait until the item reports visible.
        assertTrue("the action shows once the event is loaded", waitFor { menu.findItem(R.id.copyLinkAction)?.isVisible?.takeIf { it } } == true)
        menu.performIdentifierAction(R.id.copyLinkAction, 0)
        val clipboard = event.requireContext().getSystemService(android.content.ClipboardManager::class.java)
        // The copied link must end with the calendar query for event 800.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().endsWith("calendar?id=800"))
    }

    /**
     * privacy is inserted as raw JSON, so callers pass a whole object.
     */
    private fun putPrivacy(privacy: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "calendarevents/800.json")
        .header("Authorization", "Bearer ${SignedInServices.token(server)}")
        .put("""{"event":{"privacy":$privacy}}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

    @Test fun `a personal event's attendees ask to make it public first`() {
        // Set before the screen opens so it loads the event as personal.
        putPrivacy("""{"type":"personal"}""")
        try {
            val event = openSeedEvent()
            waitFor { shownItems(event).filterIsInstance<CalendarEventPrivacyUiModel>().firstOrNull() }
            // For a personal event the attendee row opens an alert, not the picker.
            val alert = tapRow(event) { it is AttendeesDetail } as com.zalvalin.ui.components.dialog.AlertDialogFragment
            (alert.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Accepting the alert must open the attendee picker straight after.
            assertTrue("the attendee picker follows", added(event.parentFragmentManager).any { it is CalendarEventAvailablePeoplePickerFragment })
            // The accept also changes the stored privacy type on the server.
            assertEquals("company", waitFor { serverEvent().getJSONObject("privacy").getString("type").takeIf { it == "company" } })
        } finally {
            // Puts back the project privacy that the other tests expect.
            putPrivacy("""{"type":"project","project-id":10}""")
        }
    }

    /** Sends [title] from the recurring seed event's title editor; returns the occurrence picker it asks first. */
    private fun editRecurringTitle(title: String): CalendarEventRecurringPickerDialogFragment {
        // Opens event 801, the recurring seed event, on its own day.
        val event = openSeedEvent(18, "Weekly sync")
        waitFor { shownItems(event).filterIsInstance<CalendarEventHeaderUiModel>().firstOrNull() }!!
        event.presenter.onTitleClick()
        // The editor loads the event, which tells it that the event repeats.
        waitUntil(3_000) { false }
        val editor = event.childFragmentManager.fragments.filterIsInstance<CalendarEventTitleEditorFragment>().single()
        editor.requireView().findViewById<EditText>(R.id.info_bottom_sheet_edit_text).setText(title)
        editor.requireView().findViewById<View>(R.id.info_bottom_sheet_send_button).performClick()
        // The occurrence picker opens as a child of the event fragment after send, before anything
        // is saved.
        return waitFor { added(event.childFragmentManager).filterIsInstance<CalendarEventRecurringPickerDialogFragment>().singleOrNull() }!!
    }

    /** Taps the occurrence picker's row titled [title], in the sheet as it is laid out. */
    private fun pick(picker: CalendarEventRecurringPickerDialogFragment, title: Int) {
        // Laid out like the attendee sheet, since its rows bind only after a layout pass.
        val sheet = picker.dialog!!.window!!.decorView
        var row = waitFor {
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            sheet.layout(0, 0, 1080, 1920)
            // The row is matched by the text of the string resource title, as the picker shows it.
            findText(sheet, picker.getString(title))
        }!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
    }

    @Test fun `a recurring event's edit asks which occurrences and sends the choice with it`() {
        pick(editRecurringTitle("Weekly sync moved"), R.string.longRecurringOneTitle)
        assertEquals("Weekly sync moved", waitFor { serverEvent(801).getString("title").takeIf { it == "Weekly sync moved" } })
        // record reads the server's stored record for event 801, where the occurrence option sent
        // with the edit is kept.
        assertEquals("one", SignedInServices.record(server, "events", 801)["edit-recurring-option"])
    }

    @Test fun `a cancelled occurrence choice leaves the recurring event unchanged`() {
        val before = serverEvent(801).getString("title")
        // Cancelling the occurrence picker must leave the title unsent.
        editRecurringTitle("Never sent").dialog!!.cancel()
        // Waits out three seconds so a late request would have time to arrive before the check.
        waitUntil(3_000) { false }
        assertEquals(before, serverEvent(801).getString("title"))
    }

    /** The event screen's menu delete, confirmed; returns the occurrence picker that follows. */
    private fun confirmDelete(event: CalendarEventFragment): CalendarEventRecurringPickerDialogFragment {
        val menu = event.requireView().findViewById<androidx.appcompat.widget.Toolbar>(com.zalvalin.projects.core.ResourceIdConstants.toolbarId).menu
        menu.performIdentifierAction(R.id.calendar_event_menu_action, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val alert = added(event.parentFragmentManager).filterIsInstance<com.zalvalin.ui.components.dialog.AlertDialogFragment>().single()
        (alert.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return waitFor { added(event.parentFragmentManager).filterIsInstance<CalendarEventRecurringPickerDialogFragment>().singleOrNull() }!!
    }

    @Test fun `a recurring event's delete asks which occurrences, sends the pick and closes, and a cancel deletes nothing`() {
        // Kept from before the deletes and polled later, so the server's writes to this record
        // show in it.
        val weekly = SignedInServices.record(server, "events", 801)
        val event = openSeedEvent(18, "Weekly sync")
        waitFor { shownItems(event).filterIsInstance<CalendarEventHeaderUiModel>().firstOrNull() }!!
        try {
            // A first delete is cancelled at the occurrence picker.
            confirmDelete(event).dialog!!.cancel()
            waitUntil(3_000) { false }
            // The cancelled pick must leave the event screen open.
            assertFalse("a cancelled pick keeps the screen", eventController!!.get().isFinishing)
            assertEquals(null, weekly["deleteRecurring"])
            // After the cancel the series still starts at its seeded time.
            assertEquals("2026-12-18T09:00:00Z", serverEvent(801).getString("start"))
            // A second delete is confirmed with the one-occurrence choice.
            pick(confirmDelete(event), R.string.shortRecurringOneTitle)
            assertEquals("one", waitFor { weekly["deleteRecurring"] })
            assertTrue("the screen closes", eventController!!.get().isFinishing)
            // The one occurrence goes: the series moves on to its next week.
            assertEquals("2026-12-25T09:00:00Z", serverEvent(801).getString("start"))
        } finally {
            // Puts back the series' seeded start and end, which the one-occurrence delete moved
            // on.
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "calendarevents/801.json")
                .header("Authorization", "Bearer ${SignedInServices.token(server)}")
                .put("""{"event":{"start":"2026-12-18T09:00:00Z","end":"2026-12-18T09:30:00Z"}}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
    }

    /**
     * Needs home, so only valid after openSeedEvent.
     */
    private fun calendarTab() = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.CALENDAR)) as RootNavigationFragment

    /** Whether the Calendar tab's day list is shown with a row whose title starts with [title] (the edit test may rename it). */
    private fun dayShows(title: String): Boolean {
        // The list is laid out before reading so its rows are bound.
        val list = (calendarTab().getTopFragment() as CalendarFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // isShown needs the list and every ancestor visible and attached, so a hidden list counts
        // as not showing the row.
        return list.isShown && texts(list).any { it.startsWith(title) }
    }

    @Test fun `a series deleted with all leaves the Calendar tab's day, and a tab switch does not bring it back`() {
        val weekly = SignedInServices.record(server, "events", 801)
        val event = openSeedEvent(18, "Weekly sync")
        // The event screen covers home, which pauses; once it closes, home resumes.
        homeController.pause()
        waitFor { shownItems(event).filterIsInstance<CalendarEventHeaderUiModel>().firstOrNull() }!!
        try {
            pick(confirmDelete(event), R.string.shortRecurringAllTitle)
            assertEquals("all", waitFor { weekly["deleteRecurring"] })
            // The event screen is torn down by hand, and eventController is cleared so the @After
            // close skips it.
            eventController!!.pause().stop().destroy()
            eventController = null
            // Home resumes as it would once the covering event screen has closed.
            homeController.resume()
            // Waits up to 10 seconds for the day list to lose the series' row.
            assertTrue("the row goes", waitUntil(10_000) { !dayShows("Weekly sync") })
            // Switching to another tab and back checks that the tab's reload does not bring the
            // deleted row back.
            home.selectTab(R.id.nav_main_projects)
            home.selectTab(R.id.nav_main_calendar)
            // Gives the reselected tab four seconds to load before the check.
            waitUntil(4_000) { false }
            assertFalse("the row stays gone", dayShows("Weekly sync"))
            // With the row gone, the day's empty-state view must be showing.
            assertTrue("the day's empty state shows", calendarTab().requireView().findViewById<View>(R.id.empty_state_container).isShown)
        } finally {
            (weekly as MutableMap<String, Any?>).apply { remove("_deleted"); remove("deleteRecurring") }
        }
    }
}
