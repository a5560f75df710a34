package com.zalvalin.projects.core.time.log.editor

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/**
 * A project's time log list opens the time editor from its action button; the editor's send logs the time on the
 * server stand-in, finishes with its result, and the list shows the new log. The send's result comes when the send
 * button's animation ends, which plays only in a shown window: the native graphics mode gives one.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimeLogEditorTest : SignedInTest() {

    private lateinit var home: HomeActivity
    private lateinit var list: ProjectTimeLogListFragment
    private lateinit var started: ShadowActivity.IntentForResult

    private fun openEditor(): TimeEditorActivity {
        home = openHome()
        // The navigator opens project 10's time logs; the seed's log is "First draft".
        home.deleteItem(10L)
        waitUntil { "First draft" in texts(home.window.decorView) }
        list = added(home.supportFragmentManager).first { it is ProjectTimeLogListFragment } as ProjectTimeLogListFragment
        // Only the editor's start stays: the sign-in's starts are dropped.
        while (shadowOf(home).nextStartedActivityForResult != null) Unit
        // The list's action button with no further actions opens the editor (its empty speed dial's callback).
        list.onDismissed()
        started = shadowOf(home).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(TimeEditorActivity::class.java, started.intent).setup().get()
        // The editor's project is the list's, loaded before the send.
        waitUntil { "Website relaunch" in texts(editor.window.decorView) }
        return editor
    }

    @Test fun theEditorLogsTimeOnTheProject() {
        val editor = openEditor()
        editor.findViewById<EditText>(R.id.description_text).setText("Reviewed the plan")
        editor.findViewById<ProjectsSendButton>(R.id.send_button).performClick()
        waitUntil { editor.isFinishing }
        assertTrue("the editor finished", editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val logs = Request.Builder().url(server.baseUrl() + "projects/api/v2/time.json?projectId=10")
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()
        assertTrue(OkHttpClient().newCall(logs).execute().use { it.body!!.string() }.contains("Reviewed the plan"))
        list.onActivityResult(started.requestCode, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitUntil { "Reviewed the plan" in texts(home.window.decorView) }
        assertTrue(texts(home.window.decorView).toString(), "Reviewed the plan" in texts(home.window.decorView))
        // Closing the list ends its presenter, so no later test's events reach it.
        list.parentFragmentManager.beginTransaction().remove(list).commitNow()
    }

    /** A tapped log opens the editor on it; the editor shows its description, and its send updates the log and its row. */
    @Test fun aTappedLogOpensTheEditorWhoseSendUpdatesIt() {
        home = openHome()
        home.deleteItem(10L)
        waitUntil { "First draft" in laidOutTexts(home) }
        list = added(home.supportFragmentManager).first { it is ProjectTimeLogListFragment } as ProjectTimeLogListFragment
        while (shadowOf(home).nextStartedActivity != null) Unit
        var row = findText(home.window.decorView, "First draft")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val editor = Robolectric.buildActivity(TimeEditorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val description = editor.findViewById<EditText>(R.id.description_text)
        assertTrue("the editor shows the log", waitUntil { description.text.toString() == "First draft" })
        description.setText("First draft, reviewed")
        editor.findViewById<ProjectsSendButton>(R.id.send_button).performClick()
        waitUntil { editor.isFinishing }
        val token = SignedInServices.token(server)
        val log = Request.Builder().url(server.baseUrl() + "projects/api/v2/time_entries/900.json")
            .header("Authorization", "Bearer $token").build()
        try {
            val sent = OkHttpClient().newCall(log).execute().use { it.body!!.string() }
            assertTrue(sent.contains("First draft, reviewed"))
            // The log keeps its start time of day, which the editor sends beside its date.
            assertTrue(sent, sent.contains("2026-12-02T09:00:00Z"))
            assertTrue("the row shows the edit", waitUntil { "First draft, reviewed" in laidOutTexts(home) })
        } finally {
            // The other tests find the seed's log by its description.
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "projects/api/v3/time/900.json")
                .header("Authorization", "Bearer $token")
                .put("""{"timelog":{"description":"First draft","hours":1,"minutes":30}}""".toRequestBody("application/json".toMediaType()))
                .build()).execute().close()
            list.parentFragmentManager.beginTransaction().remove(list).commitNow()
        }
    }

    /** The end time row's picker refuses an end that is not after the start (a log of no or negative duration). */
    @Test fun anEndBeforeTheStartIsRefused() {
        val editor = openEditor()
        editor.findViewById<View>(R.id.separator_view).performClick()
        waitUntil(2_000) { false }
        val picker = added(editor.supportFragmentManager).filterIsInstance<DateTimeRangePickerDialogFragment>().single()
        // Two days back, before the log's start (an hour before now), then the picker's OK.
        val dayBefore = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        picker.onDateChanged(null, dayBefore.get(Calendar.YEAR), dayBefore.get(Calendar.MONTH), dayBefore.get(Calendar.DAY_OF_MONTH))
        picker.requireView().findViewById<View>(R.id.positive_button).performClick()
        waitUntil(2_000) { false }
        assertTrue("the picker stays open", picker.isAdded)
        assertEquals(1, added(editor.supportFragmentManager).filterIsInstance<AlertDialogFragment>().size)
        assertTrue(editor.findViewById<ProjectsSendButton>(R.id.send_button).isEnabled)
        list.parentFragmentManager.beginTransaction().remove(list).commitNow()
    }
}
