package com.zalvalin.projects.core.project.info

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.info.view.ProjectInfoFragment
import com.zalvalin.projects.core.project.update.ProjectUpdateCreatorFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import projectinfostate.InfoStateHolder
import stubs.server.SignedInServices

/** The project info sheet, shown on home (where the project hub lives) as nothing in this tree opens it: it shows the stand-in's project, and its update button opens the project update creator, whose update reaches the stand-in; a blank update stays unsent. */
class ProjectInfoTest : SignedInTest() {

    private fun activity(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v3/projects/10/latestactivity.json?page=1&pageSize=50")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    /** A finger's tap at the middle of [view], as the Compose button inside it takes clicks (its gesture reader starts on the main looper). */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        waitUntil(300) { false }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }

    @Test fun theSheetShowsTheProjectAndPostsAnUpdate() {
        val home = openHome()
        val fm = home.supportFragmentManager
        val sheet = ProjectInfoFragment.newFragment(InfoStateHolder(10L))
        sheet.show(fm, ProjectInfoFragment.tag)
        val shown = { sheet.view?.let { texts(it) }.orEmpty() }
        assertTrue(shown().toString(), waitUntil { "New site for spring" in shown() })
        assertTrue(shown().toString(), "Website relaunch" in shown() && "Start date: 20260110" in shown() && "End date: 20270331" in shown())
        findText(sheet.requireView(), "Post an update")!!.performClick()
        val creator = { added(fm).filterIsInstance<ProjectUpdateCreatorFragment>().firstOrNull()?.view }
        assertTrue(waitUntil { creator() != null })
        val view = creator()!!
        val send = view.findViewById<View>(R.id.action_button)
        val text = view.findViewById<EditText>(R.id.feedback_edit_text)
        text.setText("   ")
        assertFalse("the send is off while the update is blank", send.isEnabled)
        text.setText("Design signed off")
        assertTrue(send.isEnabled)
        assertTrue(waitUntil { findText(view, "At risk") != null && send.height > 0 })
        findText(view, "At risk")!!.performClick()
        tap(send)
        assertTrue(activity(), waitUntil { "Design signed off" in activity() })
        assertTrue(waitUntil { creator() == null })
        // The info sheet is closed too, so no sheet stays over home for the next test.
        sheet.dismiss()
        waitUntil(1_000) { false }
    }
}
