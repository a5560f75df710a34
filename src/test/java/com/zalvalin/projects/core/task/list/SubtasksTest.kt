package com.zalvalin.projects.core.task.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.view.SubtasksActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** A task's subtasks, started by the screen's intent (nothing on the task's screen asks its activity for it). */
class SubtasksTest : SignedInTest() {

    /**
     * The seed's "Draft the home page" has one subtask: the screen lists it, with the parent's name as subtitle,
     * and the row's check mark completes it on the stand-in.
     */
    @Test fun aTasksSubtasksAreListedAndOneIsCompleted() {
        openHome()
        val screen = Robolectric.buildActivity(SubtasksActivity::class.java,
            SubtasksActivity.createIntent(RuntimeEnvironment.getApplication(), 200L, 10L)).setup().get()
        assertTrue(waitUntil { laidOutTexts(screen).containsAll(listOf("Hero image", "Draft the home page")) })
        assertTrue("Set up the CMS" !in laidOutTexts(screen))

        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val row = (0 until list.childCount).map(list::getChildAt).first { "Hero image" in texts(it) }
        row.findViewById<View>(R.id.task_item_status_container).performClick()
        assertTrue(waitUntil { status(202L) == "completed" })
    }

    private fun status(taskId: Long): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v2/tasks/$taskId.json")
        .header("Authorization", "Bearer ${SignedInServices.token(server)}").build())
        .execute().use { JSONObject(it.body!!.string()).getJSONObject("task").getString("status") }
}
