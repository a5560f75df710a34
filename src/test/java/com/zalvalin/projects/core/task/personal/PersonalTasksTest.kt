package com.zalvalin.projects.core.task.personal

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.personal.view.PersonalTaskListActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.SignedInServices

/** Home's Personal tasks tile opens the signed-in user's personal tasks from the stand-in. */
class PersonalTasksTest : SignedInTest() {

    private fun get(path: String): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    private fun personalTaskNames(): List<String> = get("projects/api/v2/me/personaltasks.json").getJSONArray("tasks")
        .let { tasks -> (0 until tasks.length()).map { tasks.getJSONObject(it).getString("name") } }

    /** The personal tasks' screen, left after the test as home is (left open, it reloads from this class's stopped server while a later test runs). */
    private var tasks: ActivityController<PersonalTaskListActivity>? = null

    @After fun leaveTasks() { tasks?.close() }

    private fun openPersonalTasks(): PersonalTaskListActivity {
        val home = openHome()
        assertTrue(waitUntil { "Personal tasks title" in laidOutTexts(home) })
        var tile = findText(home.window.decorView, "Personal tasks title")!!
        while (!tile.isClickable) tile = tile.parent as View
        tile.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PersonalTaskListActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(PersonalTaskListActivity::class.java, next).setup().also { tasks = it }.get()
    }

    /** The list shows the personal task, not a project's; its check mark completes it on the stand-in. */
    @Test fun thePersonalTasksTileListsTheUsersPersonalTasks() {
        val list = openPersonalTasks()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        val row = { (0 until rows.childCount).map(rows::getChildAt).firstOrNull { "Book the team lunch" in texts(it) } }
        assertTrue(texts(list.window.decorView).toString(), waitUntil { row() != null })
        assertTrue("a project's task is no personal task", "Set up the CMS" !in texts(list.window.decorView))

        row()!!.findViewById<View>(R.id.task_item_status_container).performClick()
        assertTrue(waitUntil { get("projects/api/v2/tasks/208.json").getJSONObject("task").getString("status") == "completed" })
    }

    /** A title typed in the draft row creates a personal task on the stand-in; a blank one is refused. */
    @Test fun theDraftRowCreatesAPersonalTaskAndRefusesABlankTitle() {
        val list = openPersonalTasks()
        val draft = list.findViewById<View>(R.id.draftTasks)
        val before = personalTaskNames()

        draft.findViewById<EditText>(R.id.title).setText("   ")
        draft.findViewById<View>(R.id.edit_send_button).performClick()
        waitUntil(2_000) { false }
        assertEquals(before, personalTaskNames())

        draft.findViewById<EditText>(R.id.title).setText("Order the cake")
        draft.findViewById<View>(R.id.edit_send_button).performClick()
        assertTrue(waitUntil { "Order the cake" in personalTaskNames() })
    }
}
