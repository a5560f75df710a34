package com.zalvalin.projects.core.calendar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.view.CalendarFragment
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.login.SignedInTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Calendar tab as the home screen pre-creates it, listing a day's events from the server stand-in. */
class CalendarTabTest : SignedInTest() {

    private fun openTab(): CalendarFragment {
        val home = openHome()
        // HomePresenter has the navigator create the calendar tab (hidden) half a second after the permissions arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        crash?.let { throw AssertionError("the app crashed", it) }
        // The bottom navigation's calendar item opens the tab.
        home.selectTab(R.id.nav_main_calendar)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.CALENDAR)) as RootNavigationFragment
        return tab.getTopFragment() as CalendarFragment
    }

    private fun toolbars(v: View): List<Toolbar> = listOfNotNull(v as? Toolbar) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { toolbars(g.getChildAt(it)) } } ?: emptyList())

    @Test fun `home pre-creates the calendar tab, which lists the picked day's events`() {
        val calendar = openTab()
        val home = calendar.requireActivity()
        // The day of the seed's event, picked on the calendar widget (its date listener calls setSelectedDate;
        // material-calendarview 1.4.3 counts months from 0).
        calendar.calendarPresenter.setSelectedDate(CalendarDay.from(2026, 11, 17))
        val list = calendar.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val deadline = System.currentTimeMillis() + 15_000
        var titles = emptyList<String?>()
        while (titles != listOf("Design review") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val adapter = list.adapter as TypedRecyclerAdapter
            titles = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<CalendarEventItem>().map { it.title }
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertEquals(listOf("Design review"), titles)
        // The toolbar's show-all toggle retitles itself for the presenter's new filter.
        val toolbar = toolbars(calendar.requireView()).first { it.menu.findItem(R.id.action_primary) != null }
        val toggle = toolbar.menu.findItem(R.id.action_primary)
        assertEquals(home.getString(R.string.show_all_events_off), toggle.title.toString())
        toolbar.menu.performIdentifierAction(R.id.action_primary, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(home.getString(R.string.show_all_events_on), toggle.title.toString())
    }

    /** The view switch flips the calendar between months and weeks (the widget's mode) and retitles itself for it. */
    @Test fun `the toolbar's view switch toggles the calendar between months and weeks`() {
        val calendar = openTab()
        val toolbar = toolbars(calendar.requireView()).first { it.menu.findItem(R.id.action_view_mode) != null }
        val item = toolbar.menu.findItem(R.id.action_view_mode)
        val mode = calendar.calendarPresenter.getCalendarMode()
        val month = calendar.getString(R.string.week_monday_two_letters)
        val week = calendar.getString(R.string.week_sunday_two_letters)
        assertEquals(if (mode == CalendarMode.MONTHS) month else week, item.title.toString())
        toolbar.menu.performIdentifierAction(R.id.action_view_mode, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(mode, calendar.calendarPresenter.getCalendarMode())
        assertEquals(if (mode == CalendarMode.MONTHS) week else month, item.title.toString())
    }
}
