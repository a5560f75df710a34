/*
 * Creates projects through two creator screens and reads the result back from the server's project
 * list over HTTP. Each test signs in, builds the activity with Robolectric, types into its fields,
 * clicks its send button and then queries the list. The first test also parses the JSON to pick
 * the one project with the typed name and checks its description. The second checks that the send
 * stays off for a blank name and that the screen finishes after a successful send.
 */
package com.zalvalin.projects.core.project.creator

import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.creator.view.CreateProjectActivity
import com.zalvalin.projects.core.project.creator.view.ProjectCreatorActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** The project creators (ProjectCreatorActivity, and CreateProjectActivity by its intent): a typed name becomes a project on the server; with no name the send stays off. */
class ProjectCreatorTest : SignedInTest() {

    /**
     * A fresh request on each call, so repeated calls inside a wait see the server's newest state.
     */
    private fun projects(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v2/projects.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    @Test fun typedProjectIsCreated() {
        signedIn()
        val creator = Robolectric.buildActivity(ProjectCreatorActivity::class.java,
            ProjectCreatorActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Lets the screen's startup work run before the send button's state is read.
        idle()
        val send = creator.findViewById<ProjectsSendButton>(R.id.send_button)
        assertFalse("the send is off while the name is empty", send.isEnabled)

        creator.findViewById<EditText>(R.id.primaryEdit).setText("Spring campaign")
        idle()
        send.performClick()
        idle()

        // A crash recorded by the base test is thrown first, so the failure shows the app's own
        // exception rather than a missing project.
        crash?.let { throw AssertionError("the app crashed", it) }
        assertTrue(projects(), "Spring campaign" in projects())
        // No description was typed, so none is sent: not the word "null".
        val created = JSONObject(projects()).getJSONArray("projects").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.single { it.getString("name") == "Spring campaign" }
        }
        // single throws if no project, or more than one, has the typed name; optString gives an
        // empty string for an absent field, so this fails only when the stored description reads
        // null.
        assertFalse(created.toString(), created.optString("description") == "null")
    }

    @Test fun createProjectSendsTheTypedNameAndRefusesABlankOne() {
        signedIn()
        val creator = Robolectric.buildActivity(CreateProjectActivity::class.java,
            CreateProjectActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val name = creator.findViewById<EditText>(R.id.teamworkProjectName)
        val send = creator.findViewById<ProjectsSendButton>(R.id.teamworkProjectsSendBtn)
        // A lone space checks blankness, not emptiness: the field is non-empty, yet the send must
        // stay off.
        name.setText(" ")
        idle()
        assertFalse("the send is off while the name is blank", send.isEnabled)
        send.performClick()
        name.setText("Autumn launch")
        creator.findViewById<EditText>(R.id.teamworkProjectDescription).setText("Posters and press")
        // Polled, since the button's enabled state may follow the typed text only after the looper
        // runs.
        assertTrue(waitUntil { send.isEnabled })
        send.performClick()
        assertTrue(projects(), waitUntil { "Autumn launch" in projects() })
        assertTrue(waitUntil { creator.isFinishing })
    }

    /**
     * The condition is never true, so this just runs the looper and background work for the given
     * time and returns false.
     */
    private fun idle() = waitUntil(8_000) { false }
}
