/*
 * Drives the task list screen on home against the test server. Each test opens home, waits for a
 * TaskListsFragment and calls showTasks on it, which adds a TasksFragment. Rows are found by
 * scanning the RecyclerView's laid-out children for a title, so only rows on screen are seen.
 * Because loading and server calls finish asynchronously, every check polls with waitUntil.
 */
package com.zalvalin.projects.core.task.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.common.picker.sort.view.TaskSortOptionsPickerDialogFragment
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem
import stubs.server.SignedInServices

/** A task list's tasks, opened from the project's task lists as a row tap opens them. */
class TaskListTasksTest : SignedInTest() {

    /**
     * Reads a task's status with a separate OkHttp call that carries the signed-in bearer token,
     * so the check sees the server's state rather than the app's. A missing body throws at the !!,
     * and a missing key throws JSONException.
     */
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

        // This is a lambda rather than a value because the fragment and its rows exist only after
        // loading. Each call looks them up again and returns null until they exist.
        val list = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        val row = { title: String -> list()?.let { rv -> (0 until rv.childCount).map(rv::getChildAt).firstOrNull { title in texts(it) } } }
        // Both titles must be on screen before the assignee check. The assignee name is then
        // waited on separately.
        assertTrue(waitUntil { row("Set up the CMS") != null && row("Migrate old articles") != null })
        assertTrue(waitUntil { row("Set up the CMS")?.let { "Ben Okafor" in texts(it) } == true })
        // The list's search field takes focus, which tints the search bar's icon.
        assertTrue(list()!!.rootView.findViewById<View>(R.id.search_field).requestFocus())

        row("Set up the CMS")!!.findViewById<View>(R.id.task_item_status_container).performClick()
        // The click only starts the request, so this polls the server until task 203 reports
        // completed.
        assertTrue(waitUntil { status(203L) == "completed" })
    }

    /** The sort action's picker: "Due date oldest first" puts the earliest due date first, "Due date newest first" the latest. */
    @Test fun thePickedSortOrderReordersTheRows() {
        val home = openHome()
        home.setEndDate(10L)
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is TaskListsFragment } })
        added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first().showTasks(101L, 10L, false)
        val tasks = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull() }
        // Flattens the texts of every visible row and keeps only the two known titles, so the
        // result is their on-screen order. For example, after sorting by oldest due date it reads
        // [Migrate old articles, Set up the CMS].
        val titles = { tasks()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { rv ->
            (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }.filter { it == "Set up the CMS" || it == "Migrate old articles" } } }
        assertTrue(waitUntil { titles() == listOf("Set up the CMS", "Migrate old articles") })

        val picker = { added(home.supportFragmentManager).filterIsInstance<TaskSortOptionsPickerDialogFragment>().firstOrNull()?.view }
        // Sends the action_refresh item to the fragment's options handler, waits for the order's
        // label in the picker, then climbs from that label to its first clickable ancestor,
        // because the label itself takes no clicks.
        val pick = { order: String ->
            tasks()!!.onOptionsItemSelected(RoboMenuItem(R.id.action_refresh))
            assertTrue(waitUntil { picker()?.let { findText(it, order) } != null })
            var row: View? = findText(picker()!!, order)
            while (row != null && !row.isClickable) row = row.parent as? View
            row!!.performClick()
        }
        pick("Due date oldest first")
        assertTrue(waitUntil { titles() == listOf("Migrate old articles", "Set up the CMS") })
        pick("Due date newest first")
        assertTrue(waitUntil { titles() == listOf("Set up the CMS", "Migrate old articles") })
    }
}
