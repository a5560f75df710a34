/*
 * Hosts MyWorkFragment directly in home's content area and checks it against the server. The
 * user's tasks appear and another project task does not. Tapping a row starts TaskDetailsActivity,
 * and a row's status container completes its task, which is confirmed by reading the task back
 * through the REST API. Rows are looked up among the RecyclerView's visible children, so they must
 * be laid out first.
 */
package com.zalvalin.projects.core.task.list.global

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.global.view.MyWorkFragment
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** My Work: the signed-in user's tasks. Nothing in the app opens it, so home hosts it as its own screen would. */
class MyWorkTest : SignedInTest() {

    private fun status(taskId: Long): String {
        val request = Request.Builder().url(server.baseUrl() + "projects/api/v2/tasks/$taskId.json")
            .header("Authorization", "Bearer ${SignedInServices.token(server)}").build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("task").getString("status") }
    }

    /** Lists only Ada's tasks; a row opens the task's details and a row's check mark completes it on the stand-in. */
    @Test fun myWorkListsTheUsersTasksOpensOneAndCompletesOne() {
        val home = openHome()
        val screen = MyWorkFragment.createInstance()
        // commitNow adds the fragment synchronously, so its view exists before any row lookup
        // runs.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        val row = { title: String -> screen.view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.let { rv -> (0 until rv.childCount).map(rv::getChildAt).firstOrNull { title in texts(it) } } }
        assertTrue(texts(screen.requireView()).toString(),
            waitUntil { laidOutTexts(home).containsAll(listOf("Draft the home page", "Push notifications")) })
        // This runs only after the wait, once loading has filled the list, so the title's absence
        // is meaningful.
        assertTrue("Set up the CMS" !in texts(screen.requireView()))

        row("Draft the home page")!!.performClick()
        assertEquals(TaskDetailsActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        row("Push notifications")!!.findViewById<View>(R.id.task_item_status_container).performClick()
        // The click only starts the update, so this polls the server until task 206 reports
        // completed.
        assertTrue(waitUntil { status(206L) == "completed" })
    }
}
