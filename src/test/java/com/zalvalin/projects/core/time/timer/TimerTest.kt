package com.zalvalin.projects.core.time.timer

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.hub.view.ProjectHubFragment
import com.zalvalin.projects.core.project.list.view.ProjectsListFragment
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import stubs.server.SignedInServices

/**
 * A project hub's action starts a timer on the server stand-in; the hub's timer row pauses and resumes it, and its
 * log button turns the paused timer into a time log of the project; its edit button opens the timer editor.
 */
class TimerTest : SignedInTest() {

    private fun get(path: String): String = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    private fun timers() = get("projects/api/v3/me/timers.json")

    /**
     * Clicks the button with the id in the hub's timer row once the row shows the [container] (running or paused)
     * with the button enabled (no action of the row runs), as a user clicks what the row shows, a second or more
     * after the last action: the server stamps a timer's updates to the second, and the timer list drops an update
     * stamped the same as the one it saw last, as a repeated event.
     */
    private fun clickShown(hub: ProjectHubFragment, container: Int, id: Int) {
        fun shown(): View? = findShown(hub.requireView(), container)?.let { findShown(it, id) }
        waitUntil(1_100) { false }
        assertTrue(waitUntil { shown()?.isEnabled == true })
        shown()!!.performClick()
    }

    private fun findShown(view: View, id: Int): View? {
        if (!view.isShown) return null
        if (view.id == id) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findShown(view.getChildAt(i), id)?.let { return it }
        return null
    }

    /** Opens the first project's hub (Website relaunch) and starts a timer from its action. */
    private fun startTimerFromHub(home: HomeActivity): ProjectHubFragment {
        // Each test starts with no timer: another test's timer is deleted on the stand-in.
        Regex("\"timers\":\\[\\{\"id\":(\\d+)").find(timers())?.let {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "projects/api/v3/me/timers/${it.groupValues[1]}.json")
                .header("Authorization", "Bearer " + SignedInServices.token(server)).delete().build()).execute().close()
        }
        home.selectTab(R.id.nav_main_projects)
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.PROJECTS)) as RootNavigationFragment
        val projects = (tab.getTopFragment() as ProjectsListFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { projects.findViewHolderForAdapterPosition(0) != null }
        projects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val hub = tab.getTopFragment() as ProjectHubFragment
        hub.onOptionsItemSelected(RoboMenuItem(R.id.project_hub_menu_action))
        assertTrue(timers(), waitUntil { "\"running\":true" in timers() })
        return hub
    }

    @Test fun `a timer starts from the hub, pauses, resumes and is logged as time`() {
        val hub = startTimerFromHub(openHome())
        clickShown(hub, R.id.activeContainer, R.id.stateButton)
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        clickShown(hub, R.id.pausedContainer, R.id.stateButton)
        assertTrue(timers(), waitUntil { "\"running\":true" in timers() })
        clickShown(hub, R.id.activeContainer, R.id.stateButton)
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        val logsBefore = get("projects/api/v2/time.json?projectId=10").split("\"id\"").size
        clickShown(hub, R.id.pausedContainer, R.id.uploadButton)
        assertTrue(timers(), waitUntil { "\"running\"" !in timers() })
        assertTrue(waitUntil { get("projects/api/v2/time.json?projectId=10").split("\"id\"").size > logsBefore })
        assertTrue("the logged timer's row goes", waitUntil { findShown(hub.requireView(), R.id.stateButton) == null })
    }

    @Test fun `a running timer's time moves on in the hub's row and the timer bar, a paused one's stays`() {
        val home = openHome()
        val hub = startTimerFromHub(home)
        fun row(container: Int) = findShown(hub.requireView(), container)?.let { findShown(it, R.id.time) as TextView? }?.text?.toString()
        fun bar() = texts(home.findViewById(R.id.global_timer_bar)).firstOrNull { it.matches(Regex("\\d+:\\d\\d:\\d\\d")) }
        fun shown(container: Int) = "${row(container)} ${bar()}"
        assertTrue(waitUntil { row(R.id.activeContainer) != null && bar() != null })
        // Two moves in a row, as a late reload would move them once at most.
        repeat(2) {
            val (rowBefore, barBefore) = row(R.id.activeContainer) to bar()
            assertTrue("$rowBefore $barBefore", waitUntil(5_000) { row(R.id.activeContainer) != rowBefore && bar() != barBefore })
        }
        clickShown(hub, R.id.activeContainer, R.id.stateButton)
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        assertTrue(waitUntil { row(R.id.pausedContainer) != null && "Resume" in texts(home.findViewById(R.id.global_timer_bar)) })
        waitUntil(1_000) { false }
        val paused = shown(R.id.pausedContainer)
        waitUntil(2_500) { false }
        assertEquals(paused, shown(R.id.pausedContainer))
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun `the timer row's edit opens the timer editor, whose send updates the timer`() {
        val home = openHome()
        val hub = startTimerFromHub(home)
        while (shadowOf(home).nextStartedActivityForResult != null) Unit
        clickShown(hub, R.id.activeContainer, R.id.editButton)
        val screen = Robolectric.buildActivity(TimeEditorActivity::class.java,
            shadowOf(home).nextStartedActivityForResult.intent).setup()
        val editor = screen.get()
        waitUntil { "Website relaunch" in texts(editor.window.decorView) }
        // A user edits a second or more after the start: the server stamps a timer's updates to the second, and the
        // timer list drops an update stamped the same as the one it saw last, as a repeated event.
        waitUntil(1_100) { false }
        editor.findViewById<EditText>(R.id.description_text).setText("Design review")
        editor.findViewById<ProjectsSendButton>(R.id.send_button).performClick()
        assertTrue(timers(), waitUntil { "Design review" in timers() })
        screen.pause().stop().destroy()
        assertTrue("the hub's timer row shows the new description", waitUntil { "Design review" in texts(hub.requireView()) })
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun `a paused timer's editor reads the timer and leaves it paused`() {
        val home = openHome()
        val hub = startTimerFromHub(home)
        clickShown(hub, R.id.activeContainer, R.id.stateButton)
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        while (shadowOf(home).nextStartedActivityForResult != null) Unit
        clickShown(hub, R.id.pausedContainer, R.id.editButton)
        val screen = Robolectric.buildActivity(TimeEditorActivity::class.java,
            shadowOf(home).nextStartedActivityForResult.intent).setup()
        assertTrue(waitUntil { "Website relaunch" in texts(screen.get().window.decorView) })
        waitUntil(2_000) { false }
        assertTrue(timers(), "\"running\":false" in timers())
        screen.pause().stop().destroy()
    }

    /** Clicks the [which] button of the delete dialog that the hub's row opened. */
    private fun answerDelete(hub: ProjectHubFragment, which: Int) {
        fun dialog() = hub.parentFragmentManager.findFragmentByTag("TAG_DELETE_TIMER_DIALOG") as DialogFragment?
        assertTrue("the delete asks first", waitUntil { dialog()?.dialog?.isShowing == true })
        (dialog()!!.dialog as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun `a paused timer's delete asks first and, confirmed, deletes it on the server`() {
        val hub = startTimerFromHub(openHome())
        clickShown(hub, R.id.activeContainer, R.id.stateButton)
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        clickShown(hub, R.id.pausedContainer, R.id.deleteButton)
        answerDelete(hub, DialogInterface.BUTTON_POSITIVE)
        assertTrue(timers(), waitUntil { "\"running\"" !in timers() })
    }
}
