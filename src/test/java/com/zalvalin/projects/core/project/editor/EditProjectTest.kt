/*
 * Opens the project editor for project 11 and checks, by reading that project's JSON over HTTP,
 * whether a changed name reached the server. The editor fills its fields from a load that finishes
 * later, so both tests wait for the fields first. One test replaces the name and polls the server
 * for it; the other blanks the name, checks the send is off, clicks it anyway, waits, and checks
 * the server still holds the name first shown.
 */
package com.zalvalin.projects.core.project.editor

import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.editor.view.EditProjectActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** The project editor, started by its intent: it shows the server's project and sends an edit; an empty name stays unsent. */
class EditProjectTest : SignedInTest() {

    /**
     * Reads project 11 anew on each call, so polling sees the edit once stored.
     */
    private fun project(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v2/projects/11.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    private fun openEditor() = Robolectric.buildActivity(EditProjectActivity::class.java,
        EditProjectActivity.createIntent(RuntimeEnvironment.getApplication(), 11L)).setup().get()

    @Test fun anEditReachesTheServer() {
        signedIn()
        val editor = openEditor()
        val name = editor.findViewById<EditText>(R.id.teamworkProjectName)
        // Waiting for the loaded name and description keeps the load from overwriting the edit
        // made below.
        assertTrue(waitUntil { name.text.toString() == "Mobile app" })
        assertTrue(waitUntil { editor.findViewById<EditText>(R.id.teamworkProjectDescription).text.toString() == "Android and iOS apps" })
        name.setText("Mobile apps 2027")
        editor.findViewById<ProjectsSendButton>(R.id.teamworkProjectsSendBtn).performClick()
        assertTrue(project(), waitUntil { "Mobile apps 2027" in project() })
    }

    @Test fun anEmptyNameIsNotSent() {
        signedIn()
        val editor = openEditor()
        val name = editor.findViewById<EditText>(R.id.teamworkProjectName)
        assertTrue(waitUntil { name.text.isNotEmpty() })
        // The loaded name is kept and later searched in quotes, so it must match a whole JSON
        // string value: "Mobile app" is found only as "\"Mobile app\"".
        val shown = name.text.toString()
        name.setText(" ")
        val send = editor.findViewById<ProjectsSendButton>(R.id.teamworkProjectsSendBtn)
        assertFalse("the send is off while the name is empty", send.isEnabled)
        send.performClick()
        // Gives any request the click might have started time to reach the server before the
        // check.
        waitUntil(3_000) { false }
        assertTrue(project(), "\"$shown\"" in project())
    }
}
