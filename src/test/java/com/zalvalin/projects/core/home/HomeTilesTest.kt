/*
 * Signs in, opens home, and drives home's toolbar search item and its Calendar and Statuses tiles,
 * checking which activity starts or which bottom tab ends up selected. A second test waits for a
 * dynamic launcher shortcut with id "calendar". Both rely on SignedInTest's openHome and
 * waitUntil, which keep running the main looper while the app loads on background threads.
 */
package com.zalvalin.projects.core.home

import android.content.pm.ShortcutManager
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.globalhome.view.GlobalHomeFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.search.view.SearchFeatureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home tab's tiles open their tabs, and its search item opens the search screen. */
class HomeTilesTest : SignedInTest() {

    @Test fun `the Calendar and Statuses tiles open their tabs and search opens the search screen`() {
        val home = openHome()
        val tabs = home.findViewById<BottomNavigationView>(R.id.nav_bottom_view)
        // Waits until the title is laid out and visible, then climbs from its TextView to the
        // nearest clickable ancestor, which is the view the tap goes to; the walk assumes such an
        // ancestor exists.
        fun tapTile(title: String) {
            assertTrue("the $title tile shows", waitUntil { title in laidOutTexts(home) && findText(home.window.decorView, title)!!.isShown })
            var tile = findText(home.window.decorView, title)!!
            while (!tile.isClickable) tile = tile.parent as View
            tile.performClick()
        }

        // The home tab is nested inside the navigation fragment, so added() flattens the child
        // fragment managers; single() fails the test if no GlobalHomeFragment is attached, or more
        // than one.
        val homeTab = added(home.supportFragmentManager).filterIsInstance<GlobalHomeFragment>().single()
        // Fires the search item as a tap would; the started activity is then taken from the
        // shadow's queue of started intents.
        homeTab.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_search, 0)
        assertEquals(SearchFeatureActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        tapTile("Calendar title")
        assertTrue("the calendar tab is selected", waitUntil { tabs.selectedItemId == R.id.nav_main_calendar })

        // Switches back to the home tab before the second tile, because the Calendar tap moved the
        // selection away from it.
        tabs.selectedItemId = R.id.nav_main_home
        tapTile("Statuses title")
        // Both the tab switch and the seeded status text must appear in the laid-out screen, since
        // the statuses load asynchronously.
        assertTrue("the statuses tab lists the stand-in's status", waitUntil {
            tabs.selectedItemId == R.id.nav_main_statuses && "Heads down on the CMS" in laidOutTexts(home)
        })
    }

    @Test fun `home adds the calendar launcher shortcut for an account that sees the calendar`() {
        val home = openHome()
        val shortcuts = home.getSystemService(ShortcutManager::class.java)
        // waitUntil checks once at once and then keeps running the looper, so the test passes
        // whether home adds the shortcut at start or later.
        assertTrue("the calendar shortcut is added", waitUntil { shortcuts.dynamicShortcuts.any { it.id == "calendar" } })
    }
}
