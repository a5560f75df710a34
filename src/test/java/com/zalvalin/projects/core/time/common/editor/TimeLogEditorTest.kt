package com.zalvalin.projects.core.time.common.editor

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.resultkey.ResultKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The time log editor as a project's time log list starts it: a description and send post a time log to the server stand-in. */
class TimeLogEditorTest : SignedInTest() {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        crash?.let { throw AssertionError("the app crashed", it) }
    }

    @Test fun timeLogEditorLogsTime() {
        val home = openHome()
        val editor = Robolectric.buildActivity(TimeEditorActivity::class.java,
            TimeEditorActivity.createIntent(home, 10L)).setup().get()
        idleUntil { editor.findViewById<EditText>(R.id.description_text) != null }
        editor.findViewById<EditText>(R.id.description_text).setText("Reviewed the mock-ups")
        idleUntil { editor.findViewById<android.view.View>(R.id.send_button).isEnabled }
        editor.findViewById<android.view.View>(R.id.send_button).performClick()
        idleUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The id the stand-in gave the new time log (the seed's only one is 900).
        val result = shadowOf(editor).resultIntent.getParcelableExtra<ResultKey>("creator_result")!!
        assertTrue("new time log id ${result.resultId}", result.resultId > 900)
    }
}
