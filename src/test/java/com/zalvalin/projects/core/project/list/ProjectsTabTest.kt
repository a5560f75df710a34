/*
 * Drives the home screen's Projects tab under Robolectric, first by selecting the tab and finding
 * the list fragment on top of the tab's navigation fragment. It then polls that list's adapter
 * until the project rows arrive, taps a row to reach the project hub, checks the hub's tiles, and
 * presses back. The second test types into the search field and waits for the filtered rows and
 * then the empty state. Every wait pumps the main looper, because loaded data reaches the adapters
 * only when posted main-thread work runs.
 */
package com.zalvalin.projects.core.project.list

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.list.data.ProjectItem
import com.zalvalin.projects.core.project.hub.view.ProjectHubFragment
import com.zalvalin.projects.core.project.list.view.ProjectsListFragment
import com.zalvalin.projects.core.project.tabs.ProjectHubTile
import com.zalvalin.projects.core.project.tabs.ProjectTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Projects tab of the home screen, listing the account's projects from the server stand-in; a row opens its hub. */
class ProjectsTabTest : SignedInTest() {

    @Test fun `the projects tab lists the account's projects and a row opens the project hub`() {
        val home = openHome()
        home.selectTab(R.id.nav_main_projects)
        // Runs pending main-thread work so the tab's fragment transaction is committed before the
        // fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.PROJECTS)) as RootNavigationFragment
        val screen = tab.getTopFragment() as ProjectsListFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The deadline is 20 seconds of wall-clock time. If it passes with fewer than three names,
        // the loop ends anyway and the assertEquals below fails, showing the partial list.
        val deadline = System.currentTimeMillis() + 20_000
        var names = emptyList<String>()
        while (names.size < 3 && System.currentTimeMillis() < deadline) {
            // Idling delivers the results posted to the main looper, and the sleep gives
            // background loading time between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val adapter = list.adapter as TypedRecyclerAdapter
            // Rows that are not ProjectItem are dropped, so only project names are compared.
            names = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<ProjectItem>().map { it.name }
        }
        // A recorded crash is rethrown before the comparison, so the failure names the crash
        // rather than an empty or short list.
        crash?.let { throw AssertionError("the app crashed", it) }
        // The order is part of the check, not just the set of names.
        assertEquals(listOf("Website relaunch", "Client onboarding", "Mobile app"), names)

        // A tap on a row opens that project's hub, whose tiles follow the project's permissions.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Lets the click's navigation commit, so getTopFragment returns the hub.
        shadowOf(Looper.getMainLooper()).idle()
        val hub = tab.getTopFragment() as ProjectHubFragment
        val tiles = hub.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        var types = emptyList<ProjectTab>()
        val hubDeadline = System.currentTimeMillis() + 20_000
        // The loop stops at the first non-empty tile list, so tiles that arrive in several batches
        // would fail the exact list below.
        while (types.isEmpty() && System.currentTimeMillis() < hubDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val adapter = tiles.adapter as TypedRecyclerAdapter
            types = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<ProjectHubTile>().map { it.type }
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertEquals(listOf(ProjectTab.OVERVIEW, ProjectTab.TASKS, ProjectTab.BOARD, ProjectTab.MILESTONES,
            ProjectTab.MESSAGES, ProjectTab.FILES, ProjectTab.TIME, ProjectTab.NOTEBOOKS), types)

        // Back leaves the hub for the list it was opened from, and home stays open.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.isFinishing)
        assertTrue(tab.getTopFragment() is ProjectsListFragment)
    }

    /** Typed text filters the tab's projects on the stand-in; the archived project stays out, as the list asks for active ones. */
    @Test fun `typed text filters the projects and the archived one stays out`() {
        val home = openHome()
        home.selectTab(R.id.nav_main_projects)
        // This is a lambda, looked up again on every call, so it returns null until the list
        // fragment is added. In that case names() yields an empty list through orEmpty.
        val screen = { added(home.supportFragmentManager).filterIsInstance<ProjectsListFragment>().firstOrNull()?.view }
        val names = { screen()?.findViewById<RecyclerView>(R.id.recycler_view)?.let { texts(it) }.orEmpty() }
        assertTrue(waitUntil { "Mobile app" in names() && "Website relaunch" in names() })
        screen()!!.findViewById<EditText>(R.id.search_field).setText("Mobile")
        assertTrue(waitUntil { names() == listOf("Mobile app") })

        screen()!!.findViewById<EditText>(R.id.search_field).setText("intranet")
        assertTrue(waitUntil { screen()!!.findViewById<android.view.View>(R.id.empty_state_container).isShown })
        // "intranet" matches the archived project's name, so the empty state together with this
        // check shows that the project was left out, not just unmatched.
        assertFalse("Old intranet" in names())
    }
}
