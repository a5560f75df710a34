package com.zalvalin.projects.core.calendar

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventHeaderUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventTitleEditorFragment
import com.zalvalin.projects.core.calendar.event.view.CalendarEventActivity
import com.zalvalin.projects.core.calendar.event.view.CalendarEventFragment
import com.zalvalin.projects.core.calendar.view.CalendarFragment
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.login.SignedInTest
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** The event screen, opened from the Calendar tab's row, with the seed's event from the server stand-in. */
class CalendarEventScreenTest : SignedInTest() {

    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 15_000
        var found = what()
        while (found == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            found = what()
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        return found
    }

    /** Opens the Calendar tab on the seed event's day and taps its row; returns the event screen it starts. */
    private fun openSeedEvent(): CalendarEventFragment {
        val home = openHome()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        home.selectTab(R.id.nav_main_calendar)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.CALENDAR)) as RootNavigationFragment
        val calendar = tab.getTopFragment() as CalendarFragment
        calendar.calendarPresenter.setMinDate(CalendarDay.from(2026, 11, 17))
        val list = calendar.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val row = waitFor {
            val adapter = list.adapter as TypedRecyclerAdapter
            (0 until adapter.itemCount).firstOrNull { adapter.getItem(it) is CalendarEventItem }
        }!!
        // The row as the screen lays it out, then the user's tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CalendarEventActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CalendarEventActivity::class.java, intent).setup().get()
        return screen.supportFragmentManager.fragments.filterIsInstance<CalendarEventFragment>().single()
    }

    private fun shownItems(fragment: CalendarEventFragment): List<Any?> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as TypedRecyclerAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    @Test fun `a tapped event row opens the event screen with its title and description`() {
        val event = openSeedEvent()
        val header = waitFor { shownItems(event).filterIsInstance<CalendarEventHeaderUiModel>().firstOrNull() }!!
        assertEquals("Design review", header.title)
        assertEquals("Walk through the mock-ups",
            shownItems(event).filterIsInstance<DescriptionDetail>().single().rawDescription)
    }
}
