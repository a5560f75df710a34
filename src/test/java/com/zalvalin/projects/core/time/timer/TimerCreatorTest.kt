/*
 * Opens the time editor in timer-creating mode from TimeEditorActivity.createProjectsTimerIntent
 * and drives its fields and confirm button. It then checks the outcome by re-reading the server's
 * timer JSON in each waitUntil poll. The first test follows the new timer through to the editor's
 * result and home's timer row. The second passes no project (-1) and checks that the editor stays
 * open with a prompt while the server gains no timer.
 */
package com.zalvalin.projects.core.time.timer

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/**
 * The timer creator (the time editor opened for a timer without one) starts a timer on the server stand-in with
 * the picked task, the typed description and billable flag, and home's timer row shows it; without a project it asks for one and
 * starts none.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerCreatorTest : SignedInTest() {

    /**
     * Fetches the current user's timers as raw JSON, so the assertions match substrings and never
     * parse the response.
     */
    private fun timers(): String = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "projects/api/v3/me/timers.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    /**
     * The -1L argument and the default taskId of -2L are passed through unchanged; the second test
     * keeps that default.
     */
    private fun creator(home: HomeActivity, projectId: Long, taskId: Long = -2L) = Robolectric.buildActivity(TimeEditorActivity::class.java,
        TimeEditorActivity.createProjectsTimerIntent(home, -1L, projectId, taskId)).setup().get()

    @Test fun `the creator starts a timer on the task with its description and billable flag`() {
        val home = openHome()
        // Project 10 with task 203; the first assertion waits until the editor shows the names of
        // both.
        val creator = creator(home, 10L, 203L)
        assertTrue(waitUntil { texts(creator.window.decorView).containsAll(listOf("Website relaunch", "Set up the CMS")) })
        creator.findViewById<EditText>(R.id.description_text).setText("Kick-off call")
        creator.findViewById<SwitchCompat>(R.id.billable_switch).isChecked = true
        creator.findViewById<Button>(R.id.confirm_button).performClick()
        // Accepts either key order, and [^}]* keeps both keys in the same object, so
        // {"description":"Kick-off call","billable":true} matches.
        assertTrue(timers(), waitUntil { Regex("\"description\":\"Kick-off call\"[^}]*\"billable\":true|\"billable\":true[^}]*\"description\":\"Kick-off call\"").containsMatchIn(timers()) })
        assertTrue(timers(), "\"taskId\":203" in timers())
        assertTrue("the creator closes with its timer", waitUntil { creator.isFinishing })
        // The shadow holds the result code that the editor set before finishing.
        assertTrue(shadowOf(creator).resultCode == Activity.RESULT_OK)
        assertTrue("home's timer row shows it", waitUntil { texts(home.window.decorView).any { "Set up the CMS" in it } })
    }

    @Test fun `without a project the creator starts no timer`() {
        val creator = creator(openHome(), -1L)
        creator.findViewById<EditText>(R.id.description_text).setText("No project")
        creator.findViewById<Button>(R.id.confirm_button).performClick()
        assertTrue("it asks for a project", waitUntil { "Time editor project required" in texts(creator.window.decorView) })
        // Waits the full two seconds, so a timer started late would reach the server before the
        // check below.
        waitUntil(2_000) { false }
        assertFalse(timers(), "No project" in timers())
        assertFalse(creator.isFinishing)
    }
}
