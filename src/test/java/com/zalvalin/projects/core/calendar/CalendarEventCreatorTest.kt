/*
 * Drives the Calendar tab's add button through to the event creator and checks the creator's send
 * rules end to end. The test opens home, selects the Calendar tab, takes the CalendarFragment on
 * top of that tab's RootNavigationFragment and clicks its speed-dial main button. It then builds
 * CalendarEventCreatorActivity from the intent home started. A blank title keeps send off and a
 * real one turns it on. The location sheet's text must show back in the creator, and after
 * sending, the server's event list is polled until it holds both the title and the location.
 */
package com.zalvalin.projects.core.calendar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorActivity
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorLocationFragment
import com.zalvalin.projects.core.calendar.view.CalendarFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.login.SignedInTest
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** The event creator as the Calendar tab's add button opens it: a titled event, with the location its editor gives, reaches the server stand-in. */
class CalendarEventCreatorTest : SignedInTest() {

    @Test fun `the tab's add button opens the creator, which sends a titled event and refuses an untitled one`() {
        val home = openHome()
        // Lets home finish loading for two simulated seconds before a tab is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        home.selectTab(R.id.nav_main_calendar)
        shadowOf(Looper.getMainLooper()).idle()
        // The tab's container is found under the tag HomeNavigator gives the calendar tab, and its
        // top fragment is the calendar screen.
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.CALENDAR)) as RootNavigationFragment
        val calendar = tab.getTopFragment() as CalendarFragment
        // The id comes from the speed-dial library's own resources, not the app's R.
        calendar.requireView().findViewById<View>(com.leinardi.android.speeddial.R.id.sd_main_fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities instead of launching them, so the creator is
        // built by hand from this intent.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CalendarEventCreatorActivity::class.java.name, intent?.component?.className)

        val creator = Robolectric.buildActivity(CalendarEventCreatorActivity::class.java, intent).setup().get()
        // A condition that is never true makes waitUntil use its whole 3_000 limit, giving the
        // creator time to load before its views are read.
        waitUntil(3_000) { false }
        val title = creator.findViewById<EditText>(R.id.creator_title)
        val send = creator.findViewById<ProjectsSendButton>(R.id.send_button)
        // Two spaces count as empty, so whitespace alone must leave send off.
        title.setText("  ")
        assertFalse("an empty title is refused", send.isEnabled)
        title.setText("Sprint planning")
        assertTrue(send.isEnabled)
        // The location row (the first detail row) opens its editor sheet, whose send hands the text back.
        creator.findViewById<ViewGroup>(R.id.details_container).getChildAt(0).performClick()
        waitUntil(2_000) { false }
        // single() fails the test unless exactly one location sheet was added.
        val location = added(creator.supportFragmentManager).filterIsInstance<CalendarEventCreatorLocationFragment>().single()
        location.requireView().findViewById<EditText>(R.id.info_bottom_sheet_edit_text).setText("Main hall")
        location.requireView().findViewById<View>(R.id.info_bottom_sheet_send_button).performClick()
        // The row shows the sheet's text only after the sheet hands it back.
        assertTrue(waitUntil { "Main hall" in texts(creator.window.decorView) })
        send.performClick()

        val token = SignedInServices.token(server)
        // Polls the server's event list with the signed-in token until one response body holds
        // both the title and the location.
        assertTrue("the event is on the server", waitUntil {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "calendarevents.json")
                .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string().let { "Sprint planning" in it && "Main hall" in it } }
        })
    }
}
