package com.zalvalin.projects.core.quickadd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.leinardi.android.speeddial.FabWithLabelView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.quickadd.view.QuickAddTasksActivity
import com.zalvalin.projects.core.quickadd.view.QuickAddTasksFragment
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/** Quick add as the navigator opens it: a project and task list picked, a typed title becomes a task of that list on the server. */
class QuickAddTasksTest : SignedInTest() {

    @Test fun typedTitleIsAddedToThePickedTaskList() {
        signedIn()
        addTask(QuickAddTasksActivity.createIntent(RuntimeEnvironment.getApplication()), "Order the banners")
        crash?.let { throw AssertionError("the app crashed", it) }
        val tasks = tasksOfList(101)
        assertTrue(tasks, "Order the banners" in tasks)
    }

    /** Home's speed dial opens quick add for its result, and on that result tells how many tasks went to which project. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun homeTellsOfTheTasksQuickAddSent() {
        val home = openHome()
        assertTrue(waitUntil { home.findViewById<View>(ResourceIds.fab_discussion) != null })
        home.findViewById<FabWithLabelView>(ResourceIds.fab_discussion).fab.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        val quickAdd = addTask(started.intent, "Print the flyers")
        shadowOf(home).receiveResult(started.intent, shadowOf(quickAdd).resultCode, shadowOf(quickAdd).resultIntent)
        assertTrue(texts(home.window.decorView).toString(), waitUntil { findText(home.window.decorView, "1 sent tasks plural Website relaunch") != null })
    }

    /** A blank title is no task: the send button stays off, and a click sends nothing and leaves the sheet open. */
    @Test fun aBlankTitleSendsNothing() {
        signedIn()
        val before = tasksOfList(101)
        val activity = addTask(QuickAddTasksActivity.createIntent(RuntimeEnvironment.getApplication()), "   ") { true }
        idleUntil(2_000) { false }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertFalse(activity.findViewById<ProjectsSendButton>(R.id.send_button).isEnabled)
        assertFalse(activity.isFinishing)
        assertEquals(before, tasksOfList(101))
    }

    /** A task list that the server does not hold: it refuses the tasks, and the sheet stays open and tells why in itself. */
    @Test fun aRefusedSendIsToldInTheSheet() {
        signedIn()
        val error = com.google.android.material.R.id.snackbar_text
        val activity = addTask(QuickAddTasksActivity.createIntent(RuntimeEnvironment.getApplication()), "Print the flyers", list = 999) {
            it.findViewById<View>(error) != null
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        assertTrue(texts(activity.window.decorView).toString(), activity.findViewById<View>(error)?.isShown == true)
        assertFalse(activity.isFinishing)
    }

    private fun tasksOfList(id: Long): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v2/tasklists/$id/tasks.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    /** Quick add, its project and task list picked (the pickers' request codes are the path presenter's), sends one typed title. */
    private fun addTask(intent: Intent, title: String, list: Long = 101,
                        sent: (QuickAddTasksActivity) -> Boolean = { shadowOf(it).resultCode == Activity.RESULT_OK }): QuickAddTasksActivity {
        val activity = Robolectric.buildActivity(QuickAddTasksActivity::class.java, intent).setup().get()
        idleUntil(2_000) { false }
        val fragment = activity.supportFragmentManager.fragments.first { it is QuickAddTasksFragment }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(67890, Activity.RESULT_OK, Intent().putExtra("key_result", PickerResult(mutableListOf(10L))))
        @Suppress("DEPRECATION")
        fragment.onActivityResult(67891, Activity.RESULT_OK, Intent().putExtra("key_result", PickerResult(mutableListOf(list))))
        idleUntil(2_000) { false }

        // The screen laid out as a device lays out its window: the typed row shows in the sheet.
        val screen = activity.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, screen.width, screen.height)
        val row = activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        assertTrue(row != null && row.isShown && row.height in 1 until screen.height / 2)
        row.findViewById<EditText>(R.id.task_title).setText(title)
        activity.findViewById<ProjectsSendButton>(R.id.send_button).performClick()
        idleUntil(10_000) { sent(activity) }
        return activity
    }

    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        } while (!done() && System.currentTimeMillis() < deadline)
    }
}
