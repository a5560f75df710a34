package com.zalvalin.projects.core.task.list

import android.os.Looper
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** A task list's tasks, opened from the project's task lists as a row tap opens them. */
class TaskListTasksTest : SignedInTest() {

    /** The rows the list screen's presenter has built from the stand-in's tasks. */
    private fun rows(screen: TasksFragment?): List<TaskItem> {
        val presenter = screen?.tasksPresenter ?: return emptyList()
        var type: Class<*> = presenter.javaClass
        while (type.declaredFields.none { it.name == "taskProcessor" }) type = type.superclass
        val processor = type.getDeclaredField("taskProcessor").apply { isAccessible = true }.get(presenter)
        @Suppress("UNCHECKED_CAST")
        return (processor as app.ui.model.processor.delegate.ListUiModelProcessor<*, TaskItem>).current.orEmpty()
    }

    private fun <T> waitFor(found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        var value = found()
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            value = found()
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        return value
    }

    private fun status(taskId: Long): String {
        val token = SignedInServices.token(server)
        val request = Request.Builder().url(server.baseUrl() + "projects/api/v2/tasks/$taskId.json")
            .header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("task").getString("status") }
    }

    /** The "Build" list shows its open tasks; a task's check mark completes it on the stand-in. */
    @Test fun aTaskListShowsItsTasksAndCompletesOne() {
        val home = openHome()
        home.setEndDate(10L)
        val lists = waitFor { added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().firstOrNull() }!!
        lists.showTasks(101L, 10L, false)

        val screen = { added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull() }
        val tasks = waitFor { rows(screen()).takeIf { it.size == 2 } }.orEmpty()
        assertEquals(setOf("Set up the CMS", "Migrate old articles"), tasks.map { it.getTitle().toString() }.toSet())

        screen()!!.tasksPresenter.onTaskCheckMarkClick(tasks.first { it.id == 203L }, true)
        assertTrue(waitFor { status(203L).takeIf { it == "completed" } } != null)
    }
}
