/*
 * Gives task tests a laid-out screen for one task and reads that task back from the test server.
 * onTask signs in through the home screen, builds the task's activity and waits for its header
 * before running the check. It closes the activity in every case. task() fetches the task with the
 * signed-in token.
 */
package com.zalvalin.projects.core.task.detail

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** A signed-in task's screen of the seed's project, and the task as the server stand-in holds it. */
abstract class TaskOnScreen : SignedInTest() {

    protected fun onTask(id: Long, check: (TaskDetailsActivity) -> Unit) {
        openHome()
        val controller = Robolectric.buildActivity(TaskDetailsActivity::class.java, TaskDetailsActivity.createIntent(
            RuntimeEnvironment.getApplication(), TaskDetailsArguments(id, 10L))).setup()
        try {
            val root = controller.get().window.decorView
            // The header appears only after a layout pass, so the layout is requested on each
            // poll.
            assertTrue(waitUntil { root.requestLayout(); root.findViewById<View>(R.id.header) != null })
            check(controller.get())
        } finally { controller.close() }
    }

    /**
     * Throws if the response has no "task" object, which callers use to tell that a task was
     * deleted.
     */
    protected fun task(id: Long): JSONObject = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v2/tasks/$id.json")
        .header("Authorization", "Bearer ${SignedInServices.token(server)}").build())
        .execute().use { JSONObject(it.body!!.string()).getJSONObject("task") }
}
