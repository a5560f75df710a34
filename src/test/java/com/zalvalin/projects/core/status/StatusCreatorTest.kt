/*
 * Adds the status list over home and calls its onDismissed, after which a StatusCreatorFragment is
 * expected in the creator container. It then types and sends a status and polls the server's
 * statuses.json until the text appears or ten seconds pass.
 */
package com.zalvalin.projects.core.status

import android.os.Looper
import android.widget.EditText
import app.login.LaunchpadAuth
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.status.creator.view.StatusCreatorFragment
import com.zalvalin.projects.core.status.list.view.StatusListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** The statuses tab's creator, opened as its action button opens it, posts the typed status to the server stand-in. */
class StatusCreatorTest : SignedInTest() {

    @Test fun theCreatorPostsTheTypedStatus() {
        val home = openHome()
        val list = StatusListFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // Idling the main looper runs posted work, so the list is set up before onDismissed and
        // the creator exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        list.onDismissed()
        shadowOf(Looper.getMainLooper()).idle()
        val creator = home.supportFragmentManager.findFragmentById(R.id.status_creator_container) as StatusCreatorFragment
        creator.requireView().findViewById<EditText>(R.id.status_body).setText("Writing the release notes")
        creator.requireView().findViewById<ProjectsSendButton>(R.id.send_button).performClick()
        val http = OkHttpClient()
        val statuses = Request.Builder().url(server.baseUrl() + "statuses.json")
            .header("Authorization", LaunchpadAuth.toBearerHeader(SignedInServices.token(server))).build()
        var posted = false
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the looper so the app's main-thread work can advance, then fetches the
        // statuses with the signed-in token; a crash recorded meanwhile is reported before the
        // posted check.
        while (!posted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            posted = http.newCall(statuses).execute().use { "Writing the release notes" in it.body!!.string() }
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertTrue("the typed status reached the server", posted)
    }
}
