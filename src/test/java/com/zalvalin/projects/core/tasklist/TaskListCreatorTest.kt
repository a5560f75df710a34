/*
 * Starts TaskListCreatorActivity for project 10, types a name and taps send, then reads the
 * project's task lists from the server's v1 endpoint to confirm the new list exists. A crash
 * captured by the base class fails the test, with its cause, before the server check runs.
 */
package com.zalvalin.projects.core.tasklist

import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.tasklist.creator.view.TaskListCreatorActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** The task list creator as a project's task lists open it: a typed name becomes a list of that project on the server. */
class TaskListCreatorTest : SignedInTest() {

    @Test fun typedTaskListIsCreatedInTheProject() {
        signedIn()
        val creator = Robolectric.buildActivity(TaskListCreatorActivity::class.java,
            TaskListCreatorActivity.createIntent(RuntimeEnvironment.getApplication(), 10L)).setup().get()
        idle()

        creator.findViewById<EditText>(R.id.title).setText("Launch")
        creator.findViewById<ProjectsSendButton>(R.id.send_button).performClick()
        idle()

        crash?.let { throw AssertionError("the app crashed", it) }
        val lists = OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "projects/api/v1/projects/10/tasklists.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }
        assertTrue(lists, "Launch" in lists)
    }

    /**
     * The condition is never true, so only the 10-second limit ends the wait, which gives the
     * create request time to run.
     */
    private fun idle() = waitUntil(10_000) { false }
}
