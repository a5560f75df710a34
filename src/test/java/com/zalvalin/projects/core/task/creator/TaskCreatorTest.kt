package com.zalvalin.projects.core.task.creator

import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.creator.view.TaskCreatorActivity
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** The task creator as a task list opens it: a title typed into it becomes a task of that list on the server. */
class TaskCreatorTest : SignedInTest() {

    @Test fun typedTaskIsCreatedInTheTaskList() {
        signedIn()
        val creator = Robolectric.buildActivity(TaskCreatorActivity::class.java, TaskCreatorActivity.createIntent(
            RuntimeEnvironment.getApplication(), TaskCreatorArguments(projectId = 10L, taskListId = 101L))).setup().get()
        waitUntil(10_000) { false }

        creator.findViewById<EditText>(R.id.task_creator_title).setText("Write the release notes")
        creator.findViewById<ProjectsSendButton>(R.id.task_creator_send_button).performClick()
        // The send runs on background threads; the send button's animation on the main looper's clock.
        waitUntil(10_000) { false }

        crash?.let { throw AssertionError("the app crashed", it) }
        val tasks = OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "projects/api/v2/tasklists/101/tasks.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }
        assertTrue(tasks, "Write the release notes" in tasks)
    }

}
