package com.zalvalin.projects.core.task.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices

/** A task list's tasks, opened from the project's task lists as a row tap opens them. */
class TaskListTasksTest : SignedInTest() {

    private fun status(taskId: Long): String {
        val token = SignedInServices.token(server)
        val request = Request.Builder().url(server.baseUrl() + "projects/api/v2/tasks/$taskId.json")
            .header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("task").getString("status") }
    }

    /** The "Build" list shows its open tasks as rows; a row's check mark completes its task on the stand-in. */
    @Test fun aTaskListShowsItsTasksAndCompletesOne() {
        val home = openHome()
        home.setEndDate(10L)
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is TaskListsFragment } })
        added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first().showTasks(101L, 10L, false)

        val list = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        val row = { title: String -> list()?.let { rv -> (0 until rv.childCount).map(rv::getChildAt).firstOrNull { title in texts(it) } } }
        assertTrue(waitUntil { row("Set up the CMS") != null && row("Migrate old articles") != null })

        row("Set up the CMS")!!.findViewById<View>(R.id.task_item_status_container).performClick()
        assertTrue(waitUntil { status(203L) == "completed" })
    }
}
