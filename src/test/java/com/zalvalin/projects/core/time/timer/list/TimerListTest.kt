/*
 * Drives the timer list sheet through its UI and checks the results by calling the test server
 * directly. openList clears the server's timers, creates one and shows the sheet on home. Each
 * test then acts on the sheet and polls the server's JSON, and then the sheet's texts, until both
 * reflect the action.
 */
package com.zalvalin.projects.core.time.timer.list

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.timer.list.view.AllProjectsTimerListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.server.SignedInServices

/**
 * The timer list sheet (nothing in the app opens it, so its test shows it on home) lists the user's timers from the
 * server stand-in; a row pauses, resumes and deletes its timer there, and the footer logs every timer as time.
 */
class TimerListTest : SignedInTest() {

    /**
     * Sends an authorised request to the test server and returns the raw body text. The body stays
     * null unless given, since OkHttp's method() rejects a body on GET, and use closes the
     * response once it has been read.
     */
    private fun call(path: String, method: String = "GET", body: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer " + SignedInServices.token(server))
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    private fun timers() = call("projects/api/v3/me/timers.json")

    /** Starts one timer on the stand-in for project 10, and opens the list on home. */
    private fun openList(): AllProjectsTimerListFragment {
        // Deletes every timer already on the server, so the sheet shows only the one created next;
        // the ids come from the text between "timers":[ and the first ] after it.
        Regex("\"id\":(\\d+)").findAll(timers().substringAfter("\"timers\":[").substringBefore("]")).forEach {
            call("projects/api/v3/me/timers/${it.groupValues[1]}.json", "DELETE")
        }
        call("projects/api/v3/me/timers.json", "POST", """{"timer":{"projectId":10,"description":"Sprint planning"}}""")
        val sheet = AllProjectsTimerListFragment.newInstance()
        sheet.show(openHome().supportFragmentManager, AllProjectsTimerListFragment.TAG)
        // Waits for both texts, so the list has loaded before any test presses a row.
        assertTrue(shown(sheet).toString(), waitUntil { "Sprint planning" in shown(sheet) && "Website relaunch" in shown(sheet) })
        return sheet
    }

    private fun shown(sheet: AllProjectsTimerListFragment) = sheet.view?.let { texts(it) }.orEmpty()

    private fun press(sheet: AllProjectsTimerListFragment, text: String) {
        // Waits because the button can appear only after the list reloads; the cast fails if the
        // text belongs to a view that is not a Button.
        assertTrue(shown(sheet).toString(), waitUntil { sheet.view?.let { findText(it, text) } != null })
        (findText(sheet.requireView(), text) as Button).performClick()
    }

    private fun answer(which: Int) {
        assertTrue("it asks first", waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    }

    @Test fun `a listed timer pauses, resumes and is deleted on the server`() {
        val sheet = openList()
        press(sheet, "Pause")
        assertTrue(timers(), waitUntil { "\"running\":false" in timers() })
        press(sheet, "Resume")
        assertTrue(timers(), waitUntil { "\"running\":true" in timers() })
        press(sheet, "Delete")
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Checked once instead of polled, since a cancelled delete must leave the timer on the
        // server right away.
        assertTrue("a cancelled delete keeps the timer", "Sprint planning" in timers())
        press(sheet, "Delete")
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(timers(), waitUntil { "Sprint planning" !in timers() })
        assertTrue(shown(sheet).toString(), waitUntil { "Sprint planning" !in shown(sheet) })
    }

    @Test fun `the footer logs every timer as a time log of its project`() {
        val sheet = openList()
        // Counts the project's logs by splitting on "id": two entries give three parts, so only
        // the growth from before matters.
        val logs = { call("projects/api/v2/time.json?projectId=10").split("\"id\"").size }
        val before = logs()
        val footer = sheet.requireView().findViewById<ComposeView>(R.id.footerComposeView)
        assertTrue(waitUntil { footer.height > 0 })
        // The footer is drawn by Compose and has no Button to click, so a down and an up touch 50
        // ms apart, at a quarter of its width and half its height, serve as a tap.
        val x = footer.width / 4f
        val y = footer.height / 2f
        val time = SystemClock.uptimeMillis()
        footer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        footer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(timers(), waitUntil { "Sprint planning" !in timers() })
        assertTrue(waitUntil { logs() > before })
        assertTrue(shown(sheet).toString(), waitUntil { "Sprint planning" !in shown(sheet) })
    }
}
