/*
 * Checks home's global timer bar against the timers on the test server. Each test usually starts
 * from homeWithTimer, which deletes every timer, posts one for project 10 and opens home. The test
 * then presses bar buttons by their shown text and checks the server's timer and time-log JSON
 * through call. Dialogs are answered through ShadowDialog's latest dialog. A separate test starts
 * the timer from the project hub instead, and the last one checks that the bar's host moves when a
 * snackbar appears.
 */
package com.zalvalin.projects.core.time.timer.global

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.hub.view.ProjectHubFragment
import com.zalvalin.projects.core.project.list.view.ProjectsListFragment
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.time.timer.global.view.TimerBarSnackbarBehavior
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubs.server.SignedInServices

/**
 * Home's global timer bar shows the user's timer from the server stand-in; its buttons pause, resume, stop (into a
 * time log), edit and, after a question, delete it there.
 */
class TimerBarTest : SignedInTest() {

    /**
     * Sends a request with any method; a null body sends none, which suits GET and DELETE. The
     * whole response body is returned as text.
     */
    private fun call(path: String, method: String = "GET", body: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer " + SignedInServices.token(server))
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    private fun timers() = call("projects/api/v3/me/timers.json")

    /**
     * Looks only between "timers":[ and the first ] that follows, and deletes every id found
     * there. For example, "timers":[{"id":4},{"id":9}] deletes 4 and then 9.
     */
    private fun deleteTimers() = Regex("\"id\":(\\d+)").findAll(timers().substringAfter("\"timers\":[").substringBefore("]"))
        .forEach { call("projects/api/v3/me/timers/${it.groupValues[1]}.json", "DELETE") }

    /** Starts one timer on the stand-in for project 10 and opens home, whose bar shows it. */
    private fun homeWithTimer(): HomeActivity {
        // Cleared first so the bar has just the one timer posted next to show.
        deleteTimers()
        // Posted before home opens, so home's first load already sees it.
        call("projects/api/v3/me/timers.json", "POST", """{"timer":{"projectId":10,"description":"Bar review"}}""")
        val home = openHome()
        // The bar shows both the timer's description and its project's name, which for project 10
        // is Website relaunch.
        assertTrue(shown(home).toString(), waitUntil { "Bar review" in shown(home) && "Website relaunch" in shown(home) })
        return home
    }

    /**
     * The bar is looked up again on each call, never kept, so every check reads the current view.
     */
    private fun bar(home: HomeActivity): View = home.findViewById(R.id.global_timer_bar)

    private fun shown(home: HomeActivity) = texts(bar(home))

    /**
     * Waits until a view showing the text appears in the bar, then clicks it; a match that is not
     * a Button fails the cast.
     */
    private fun press(home: HomeActivity, text: String) {
        assertTrue(shown(home).toString(), waitUntil { findText(bar(home), text) != null })
        (findText(bar(home), text) as Button).performClick()
    }

    /**
     * Answers the most recently shown dialog, which is the question raised by the bar's Delete.
     */
    private fun answer(which: Int) {
        assertTrue("it asks first", waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    }

    @Test fun `the bar pauses, resumes, edits and stops the timer into a time log on the server`() {
        val home = homeWithTimer()
        press(home, "Pause")
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        press(home, "Resume")
        assertTrue(timers(), waitUntil { "\"running\":true" in timers() })
        press(home, "Edit")
        // Edit starts the editor with a plain start, so it is read from nextStartedActivity; if
        // nothing was started, the !! fails.
        assertEquals(TimeEditorActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Counts the "id" keys by splitting, so two logs give three parts; the test only needs the
        // count to grow.
        val logs = { call("projects/api/v2/time.json?projectId=10").split("\"id\"").size }
        val before = logs()
        press(home, "Stop")
        // Stopping removes the timer from the server, and the time-log count must rise as well.
        assertTrue(timers(), waitUntil { "Bar review" !in timers() })
        assertTrue(waitUntil { logs() > before })
        assertTrue(shown(home).toString(), waitUntil { "Bar review" !in shown(home) })
    }

    @Test fun `a timer started from the project hub shows in the bar`() {
        deleteTimers()
        val home = openHome()
        // With no timer, the bar is still shown but has no project name; only the isShown part is
        // polled.
        assertTrue(waitUntil { bar(home).isShown } && "Website relaunch" !in shown(home))
        home.selectTab(R.id.nav_main_projects)
        shadowOf(Looper.getMainLooper()).idle()
        // The projects tab's root fragment, whose top fragment is the project list until a row is
        // opened.
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.PROJECTS)) as RootNavigationFragment
        val projects = (tab.getTopFragment() as ProjectsListFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitUntil { projects.findViewHolderForAdapterPosition(0) != null })
        projects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idling the main looper runs the navigation, so the hub is the top fragment on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle()
        (tab.getTopFragment() as ProjectHubFragment).onOptionsItemSelected(RoboMenuItem(R.id.project_hub_menu_action))
        // Pause appears only for a running timer, so this also shows that the hub started the
        // timer running.
        assertTrue(shown(home).toString(), waitUntil { "Website relaunch" in shown(home) && "Pause" in shown(home) })
    }

    @Test fun `a cancelled delete keeps the timer, a confirmed one deletes it`() {
        val home = homeWithTimer()
        press(home, "Delete")
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Checked right after the cancel with no wait, since a cancel sends nothing to the server.
        assertTrue("a cancelled delete keeps the timer", "Bar review" in timers())
        press(home, "Delete")
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(timers(), waitUntil { "Bar review" !in timers() })
        assertTrue(shown(home).toString(), waitUntil { "Bar review" !in shown(home) })
    }

    @Test fun `a snackbar moves the bar up above it`() {
        val home = homeWithTimer()
        // The behaviour sits on the bar's parent, so the parent is the view that moves.
        val host = bar(home).parent as View
        assertTrue((host.layoutParams as CoordinatorLayout.LayoutParams).behavior is TimerBarSnackbarBehavior)
        home.showSnackbar(bar(home), "Saved")
        // A negative translationY means the host moved up, above the snackbar.
        assertTrue("the bar moved: ${host.translationY}", waitUntil { host.translationY < 0 })
    }
}
