/*
 * Checks the all-people and one-person time log lists against the test server. Each test calls
 * openHome, then posts logs for two people through logToday, which returns each log's id. It then
 * opens a list, either an activity built from its intent or a fragment added over home's content,
 * and polls the shown texts with waitUntil until the logs appear. Row clicks go through tap, and
 * Robolectric's shadow of the host activity reports which intent, if any, the click started.
 */
package com.zalvalin.projects.core.time.log.list

import android.view.View
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.time.log.list.view.AllTimeLogListActivity
import com.zalvalin.projects.core.time.log.list.view.UserTimeLogListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Everyone's time logs (started by its intent, as nothing in the app opens it) and one person's (hosted by home), with
 * this week's logs that the server stand-in holds; a row opens the time editor on its log as the project's list does.
 */
class TimeLogListsTest : SignedInTest() {

    /** Logs [minutes] today on project 10, as [personId]; returns the log's id. */
    private fun logToday(description: String, personId: Long): Long {
        // Today's date as yyyyMMdd taken in UTC, for example 20250101, which is the format of the
        // entry's date field.
        val today = SimpleDateFormat("yyyyMMdd").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        // The hours are fixed at 45 minutes and 09:00 whatever the description, and person-id
        // decides whose log it is, which the one-person list filters on.
        val body = """{"time-entry":{"description":"$description","minutes":45,"date":"$today","time":"09:00","person-id":$personId}}"""
        val post = Request.Builder().url(server.baseUrl() + "projects/10/time_entries.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server))
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The use block reads the whole body and then closes the response.
        val answer = OkHttpClient().newCall(post).execute().use { it.body!!.string() }
        // The id comes from a regex on the raw JSON, so {"timeLogId": 57} gives 57. With no
        // timeLogId in the answer, the !! fails the test.
        return Regex("\"timeLogId\"\\s*:\\s*(\\d+)").find(answer)!!.groupValues[1].toLong()
    }

    /**
     * Starts at the view showing the text and climbs its parents until one is clickable, then
     * clicks it. If none up to the root is clickable, the cast of a non-View parent throws.
     */
    private fun tap(root: View, text: String) {
        var row = findText(root, text)!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
    }

    @Test fun everyonesTimeLogsListTheServersLogsAndARowOpensTheEditor() {
        openHome()
        val mine = logToday("Standup notes", 1L)
        logToday("Design review", 2L)
        val screen = Robolectric.buildActivity(AllTimeLogListActivity::class.java,
            AllTimeLogListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        assertTrue(texts(screen.window.decorView).toString(), waitUntil {
            "Standup notes" in texts(screen.window.decorView) && "Design review" in texts(screen.window.decorView)
        })
        // Each row names its person.
        assertTrue(texts(screen.window.decorView).toString(), waitUntil {
            "Ada L." in texts(screen.window.decorView) && "Ben O." in texts(screen.window.decorView)
        })
        tap(screen.window.decorView, "Standup notes")
        // The row starts the editor for a result, so it shows up here and not in
        // nextStartedActivity.
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(TimeEditorActivity::class.java.name, started.component!!.className)
        // A missing extra reads as -1, which fails the match with the id the server returned.
        assertEquals(mine, started.getLongExtra("ARG_EDITING_ENTITY_ID", -1L))
        // Builds the editor from the very intent the row sent, so the extras under test are the
        // ones it reads.
        val editor = Robolectric.buildActivity(TimeEditorActivity::class.java, started).setup().get()
        assertTrue("the editor shows the log", waitUntil { "Standup notes" in texts(editor.window.decorView) })
    }

    /** A person's list shows their logs alone; another person's log is not editable, so its row opens nothing. */
    @Test fun aPersonsTimeLogsListTheirLogsAloneAndAnotherPersonsRowOpensNothing() {
        val home = openHome()
        logToday("Kickoff call", 1L)
        logToday("Copy edits", 2L)
        // commitNow adds the list for person 2 at once, so its view exists before the polling
        // starts.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, UserTimeLogListFragment.newInstance(2L)).commitNow()
        assertTrue(texts(home.window.decorView).toString(), waitUntil { "Copy edits" in texts(home.window.decorView) })
        // This is checked only after person 2's log has appeared, so the list has loaded by this
        // point.
        assertFalse("Kickoff call" in texts(home.window.decorView))
        // Drains every activity started so far, so the null check below sees only what the tap
        // starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        tap(home.window.decorView, "Copy edits")
        // The condition is never true, so this simply waits out the full second, giving a late
        // start time to be recorded.
        waitUntil(1_000) { false }
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
